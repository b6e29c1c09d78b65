package app.session

import java.util.UUID

/**
 * The sessions of the process: [count] is the index of the current one (-1 before the first),
 * [defaultId] the id of the first session, [session] the current one. Session times come from [clock].
 */
class SettingsUiState(val clock: Delays) {

    var count: Int = -1

    val defaultId: String = nextId()

    var session: Session? = null

    /** A new session id: a random UUID without dashes, in lower case. */
    fun nextId(): String = UUID.randomUUID().toString().replace("-", "").lowercase()
}
