package results

import transaction2.ResumeListCallback
import app.payment2.Record
import kotlinx.coroutines.suspendCancellableCoroutine
import result.AsyncResult
import stores.LinkedStoresRequest

/**
 * Asks for the stores linked to this terminal and suspends until they come; cancelling the
 * coroutine cancels the request.
 */
suspend fun awaitResult(request: LinkedStoresRequest): AsyncResult<List<Record>> =
    suspendCancellableCoroutine { continuation ->
        val handle = request.repository.attach(ResumeListCallback(continuation))
        continuation.invokeOnCancellation { handle.cancel() }
    }
