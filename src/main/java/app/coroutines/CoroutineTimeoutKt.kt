@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.unboxState

internal fun <U, T: U> runTimeoutBlock(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // Uses the interceptor's own timer when it implements Delay, else DefaultDelay.
    val job = coroutine.uCont.context[ContinuationInterceptor] as? Delay ?: DefaultDelay
    val completeTask = job.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)

    // Disposes the timeout handle once the coroutine completes, so a finished block never gets a
    // late timeout.
    coroutine.invokeOnCompletion(DisposeOnCompletion(completeTask))
    val result = try {
        // Starts the block directly with the timeout coroutine as its continuation
        @Suppress("UNCHECKED_CAST")
        (block as (CoroutineScope, Continuation<T>) -> Any?)(coroutine, coroutine)
    } catch (e: Throwable) {
        // A synchronous throw becomes a completion value, so it goes through the same completion
        // check as a normal result.
        CompletedExceptionally(e, false)
    }

    // A suspended block finishes later through the coroutine's own continuation.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val wrapped = (coroutine as kotlinx.coroutines.JobSupport).makeCompletingOnce(result)
    if (wrapped !== kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) {
        if (wrapped is CompletedExceptionally) {
            val cause = wrapped.cause
            // A timeout of this coroutine rethrows only the block's own failure; any other cause
            // is rethrown as is.
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                if (result is CompletedExceptionally) throw result.cause
            } else {
                throw cause
            }
        } else {
            return wrapped.unboxState()
        }
        return result
    }

    return COROUTINE_SUSPENDED
}

internal suspend fun <T: Any> withTimeoutOrNull(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative timeout returns null without running the block.
    if (timeoutMillis <= 0L) return null
    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine<T?, T?>(timeoutMillis, uCont)
            coroutine = timeoutCoroutine
            runTimeoutBlock(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only this call's own timeout becomes null; an outer timeout keeps propagating.
        if (e.coroutine !== coroutine) throw e
        return null
    }
}
