package app.core

import app.error.AppError
import app.common2.ThreadUtils

internal class CallbackJobRunner(private val job: CompletionHolder<Any>) {
    suspend fun run(): kotlin.Unit {
        var threadName = ThreadUtils.setThreadNameOrDefault(job.name)
        try {
            try {
                // The callback is read before the block runs, so the result goes to the callback
                // set at start even if it changes meanwhile.
                var callback = job.callback
                var result = job.block()
                CompletionHolder.tryComplete(job, callback, result, null)
            } catch (t: Throwable) {
                CompletionHolder.tryComplete(job, job.callback, null, AppError.Factory.wrap(t))
            }
        } finally {
            ThreadUtils.setThreadNameOrDefault(threadName)
        }
    }
}
