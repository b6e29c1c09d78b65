package failure.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.layout.CoreUtils
import kotlinx.coroutines.launch
import result.AsyncResult

internal fun ResultFragment.showOutcome(outcome: AsyncResult<Any>) {
    lifecycleScope.launch {
        when (outcome) {
            is AsyncResult.Success -> showSuccessAfterAnimation(outcome.value)
            is AsyncResult.Failure -> showFailureLayout(outcome.failure)
            is AsyncResult.Message -> showFailureLayout(CoreUtils.fromString(outcome.message))
            else -> null
        }?.let { body ->
            binding.container.run {
                // Any branch may yield null, which leaves the container as it is; otherwise its
                // old content is replaced by the single new body.
                removeAllViews()
                addView(body)
            }
        }
    }
}

/**
 * The coroutine body a result screen launches for an outcome (launchInLifecycle): shows
 * [outcome] on [fragment]. The continuation slot is unused.
 */
class ShowOutcomeContinuation(
    private val outcome: AsyncResult<*>,
    private val fragment: ResultFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = fragment.showOutcome(outcome as AsyncResult<Any>)
}
