/*
 * Turns SKM key derivation into one suspending step that ends in an Event. The continuation is
 * stored on a SkmManager built from the chain. Without a session it resumes at once with an error
 * pair; otherwise the manager is passed to the cache call.
 */
package transaction

import app.cache.CacheOps
import app.error.AppError
import kotlinx.coroutines.suspendCancellableCoroutine
import skm.SkmManager
import skm.SkmInfo

/**
 * Derives the SKM keys, resuming with an error when the manager has no SKM session.
 */
internal suspend fun Transaction2.deriveKeysFlow(): Event {
    val sc = chain
    val skmManager = SkmManager(sc)
    val result = suspendCancellableCoroutine<Pair<SkmInfo?, AppError?>> { continuation ->
        skmManager.continuation = continuation
        when {
            skmManager.skmSession == null -> {
                skmManager.continuation?.resume(
                        Pair(
                                null,
                                AppError(
                                        resultCode = 12500,
                                        errorCode = 3300,
                                        errorMessage = "__CEFE3D6067FBD43A1335ECF04498C465__"
                                )
                        )
                ) {
                    // Runs only if the coroutine is cancelled before resuming, clearing the
                    // manager's continuation.
                    skmManager.continuation = null
                }
            }
            else -> {
                CacheOps.getEntry(sc.setupState, skmManager, "skm_derive_keys", 4)
                skmManager.skmSession!!
            }
        }
    }

    return when {
        // A present error wins; otherwise Attach carries the info, which may be null.
        result.second != null -> Event.Fault(result.second!!, 0)
        else -> Event.Attach(result.first)
    }
}
