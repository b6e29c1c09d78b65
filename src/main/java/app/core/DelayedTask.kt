package app.core

import app.common2.ThreadUtils
import kotlinx.coroutines.delay

class DelayedTask(private val delayMillis: Long, private val taskName: String, private val block: suspend () -> Unit) {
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
