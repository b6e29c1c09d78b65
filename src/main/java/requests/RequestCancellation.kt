package requests

import app.async.AsyncHandle

/** Ties a started SDK request to the coroutine waiting for it. */
object RequestCancellation {

    /** Cancels [request] when the waiting coroutine is cancelled (invokeOnCancellation). */
    class Handler(private val request: AsyncHandle) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            request.cancel()
        }
    }
}
