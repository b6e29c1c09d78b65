package app.access

import app.context.SessionHost
import app.error.AppError
import app.helpers.ComposeUtils
import id.TerminalState

/**
 * The error that keeps this session from an access whose states [accepts] takes, null when it
 * may go ahead (ComposeUtils.requestAccessSimple).
 */
fun SessionHost.requestAccess(accepts: (TerminalState) -> Boolean): AppError? =
    ComposeUtils.requestAccessSimple(this, accepts)
