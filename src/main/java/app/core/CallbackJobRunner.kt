package app.core

import app.error.AppError
import app.common2.ThreadUtils

internal class CallbackJobRunner(private val job: CompletionHolder<Any>) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /** The form the coroutine launch takes it in (ApiClient.createCall): the job's block, then its callback. */
    constructor(job: CompletionHolder<Any>, continuation: kotlin.coroutines.Continuation<*>?) : this(job)

    /** Runs [run] as the launched coroutine's body, resumed through [continuation]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return (body as Function1<kotlin.coroutines.Continuation<Unit>, Any?>).invoke(continuation)
    }

    suspend fun run(): kotlin.Unit {
        var threadName = ThreadUtils.setThreadNameOrDefault(job.name)
        try {
            try {
                // The callback is read before the block runs, so the result goes to the callback
                // set at start even if it changes meanwhile.
                var callback = job.callback
                var result = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { job.block.invoke(it) }
                CompletionHolder.tryComplete(job, callback, result, null)
            } catch (t: Throwable) {
                CompletionHolder.tryComplete(job, job.callback, null, AppError.Factory.wrap(t))
            }
        } finally {
            ThreadUtils.setThreadNameOrDefault(threadName)
        }
    }
}
