/*
 * Restarts block whenever the owner becomes resumed and cancels it when it pauses; suspends until
 * the lifecycle is destroyed.
 */
package app.payment.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun repeatOnResumed(
    lifecycleOwner: LifecycleOwner,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
}
