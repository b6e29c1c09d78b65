/*
 * Runs a CompletionHolder's suspending block as a coroutine body with the job's tag as the thread
 * name, passes its result or the wrapped throwable to CompletionHolder.tryComplete, and always
 * restores the earlier thread name.
 */
package app.core

import app.error.AppError
import app.common2.ThreadUtils

internal class CallbackJobRunner(private val job: CompletionHolder<Any>) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    // The launch block form: the completion argument of the decompiled lambda is not kept.
    constructor(job: CompletionHolder<Any>, completion: kotlin.coroutines.Continuation<kotlin.Unit>?) : this(job)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): kotlin.Unit = run()

    suspend fun run(): kotlin.Unit {
        var threadName = ThreadUtils.setThreadNameOrDefault(job.tag)
        try {
            try {
                var callback = job.callback
                // If the block suspends, run suspends too and finishes only when the block
                // resumes; anything it throws goes to the catch below.
                var result = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { job.block.invoke(it) }
                CompletionHolder.tryComplete(job, callback, result, null)
            } catch (t: Throwable) {
                CompletionHolder.tryComplete(job, job.callback, null, AppError.Factory.wrap(t, null, 6))
            }
        } finally {
            ThreadUtils.setThreadNameOrDefault(threadName)
        }
    }
}
