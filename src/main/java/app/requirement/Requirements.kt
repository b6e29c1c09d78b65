package app.requirement

import app.context.SessionHost
import app.error.AppError
import app.helpers.ComposeUtils
import id.Privilege
import id.TerminalState

/**
 * The requirement check before a work runs: the session must hold one of the privileges the work
 * requires and its state must pass handler; else the error that denies the run.
 */
object Requirements {
    @JvmStatic
    fun check(host: SessionHost, requirement: Collection<Privilege>, handler: (TerminalState) -> Boolean): AppError? =
        ComposeUtils.checkPrivilegesCollection(host, requirement, null, 30, handler)
}
