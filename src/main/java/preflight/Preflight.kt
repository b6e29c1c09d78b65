@file:JvmName("Preflight")

package preflight

import app.context.StateSource
import app.error.AppError
import app.helpers.ComposeUtils
import app.payment2.Deployment
import id.TerminalState

/**
 * The error that keeps [source] from running a job now, null when it may run
 * (ComposeUtils.checkPrivilegeState): a closed source, an unsupported device, or a state [accepts]
 * turns down, the last one with the detailed code [code] and the [entity] (else the source's).
 */
fun preflightError(source: StateSource, code: Int, entity: Deployment?, accepts: (TerminalState) -> Boolean): AppError? =
    ComposeUtils.checkPrivilegeState(source, code, entity, accepts)
