package flow

import transaction2.Transaction2

/**
 * Hands the outcome to the update's flow, which routes it through handleEvent as the APP
 * deployment; true when the flow took it.
 */
fun Transaction2.containsPrivilege(outcome: Any?): Boolean = flow.matches(outcome)

/** The id of the task a config session belongs to, as the flow's log lines name it. */
fun config.flow.Session.idOf(): String = task.id
