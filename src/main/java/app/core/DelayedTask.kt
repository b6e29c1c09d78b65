package app.core

import app.common2.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class DelayedTask(private val delayMillis: Long, private val taskName: String?, private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    /** The shape of a coroutine lambda class, as HandlerHost.launchDelayed builds it: the completion is not kept. */
    constructor(delayMillis: Long, taskName: String?, block: suspend () -> Unit, completion: Continuation<*>?) : this(delayMillis, taskName, block)

    /** The coroutine body HandlerHost.launchDelayed starts: run. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(): kotlin.Unit {
        if (delayMillis > 0L) {
            delay(delayMillis)
        }
        // Named after the delay, since the coroutine may resume on a different thread from the one
        // it suspended on.
        var previousName = ThreadUtils.setThreadNameOrDefault(taskName, "io")
        try {
            block()
        } finally {
            // Restore the thread name that was active before the block ran
            ThreadUtils.setThreadNameOrDefault(previousName)
        }
    }
}
