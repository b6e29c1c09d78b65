package app.payment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * launchInLifecycle in the form the screens call it, with the owner as first argument: block runs
 * while owner is RESUMED, is cancelled when it drops below, and starts again when it returns.
 */
internal fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }
}

/**
 * Collects this flow into action while owner is RESUMED; collection restarts (with the current
 * value of a state flow) each time the owner is resumed again.
 */
internal fun <T> Flow<T>.collectWhenResumed(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    launchInLifecycle(owner) {
        collect { action(it) }
    }
}

/**
 * The fragment form: collects flow while the fragment's view is RESUMED.
 */
internal fun <T> Fragment.collectWhenResumed(flow: Flow<T>, action: suspend (T) -> Unit) {
    flow.collectWhenResumed(viewLifecycleOwner, action)
}
