package app.session.settings

/**
 * The settings of the session initiator: a new session starts when the app comes back after
 * more than [sessionRestartTimeout] ms in the background.
 */
class Settings(val sessionRestartTimeout: Long)
