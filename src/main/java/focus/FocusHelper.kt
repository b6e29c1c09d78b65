package focus

/**
 * Brings the app's task to the front and asks the activity for window focus (the card reader needs
 * the focused window): the app's task manager of the session.
 */
typealias FocusHelper = app.config.AppTaskManager
