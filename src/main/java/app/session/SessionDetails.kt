package app.session

/**
 * A session started by SessionInitiator: its [id], its start time in ms ([startTime]), its
 * [index] (0 for the first session of the process) and the id of the process's first session
 * ([firstId]).
 */
data class SessionDetails(val id: String, val startTime: Long, val index: Int, val firstId: String) : Session

/** The session with the given id, start time, index and first id. */
fun Session(id: String, startTime: Long, index: Int, firstId: String): Session =
    SessionDetails(id, startTime, index, firstId)
