package app.work

import app.context.SessionHost
import app.context.StateSource
import app.log.RichLogger

/*
 * What WorkerBase reads on its session: each over the SessionHost/StateSource member that holds it.
 */

/** The session's logger, the root the workers' tagged loggers derive from. */
internal val SessionHost.logging: RichLogger
    get() = logger

/** True when the session is in a ready state now (READY, READY_PRIMING or READY_PRIMED). */
internal fun StateSource.currentState(): Boolean = state.ready
