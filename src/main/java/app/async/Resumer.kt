package app.async

import failure.Failure
import kotlinx.coroutines.CancellableContinuation
import result.AsyncResult as Outcome

/**
 * Turns the (value, failure) callbacks of the SDK requests into the resumption of the coroutine
 * that waits for them.
 */
object Resumer {

    /**
     * A failure resumes with Failure (the value, if any, travels with it). Without a failure the
     * value resumes with Success; a missing value resumes with Error([tag]) when a tag is given,
     * else with Success(null). A continuation that no longer waits (cancelled) is left alone.
     */
    @JvmStatic
    fun <T> resumeCallback(continuation: CancellableContinuation<Outcome<T?>>, value: T?, failure: Failure?, tag: String?) {
        val outcome: Outcome<T?> = when {
            failure != null -> Outcome.Failure(failure, value)
            value == null && tag != null -> Outcome.Error(tag)
            else -> Outcome.Success(value)
        }
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(outcome))
        }
    }
}
