package app.session

/**
 * The clock of the session initiator: [now] is the current time in ms, used for the start and
 * background times of the app and the start time of each session.
 */
interface Delays {
    fun now(): Long
}
