package flow

import transaction2.Signal
import transaction2.Transaction2

/**
 * Hands the outcome to the update's flow, which dispatches it to its current step (matches would
 * end the flow); true when the flow took it.
 */
fun Transaction2.containsPrivilege(outcome: Signal): Boolean = flow.accepts(outcome)

/** The id of the task a config session belongs to, as the flow's log lines name it. */
fun config.flow.Session.idOf(): String = task.id
