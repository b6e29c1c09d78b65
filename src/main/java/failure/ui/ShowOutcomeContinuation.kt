/*
 * Turns an AsyncResult into a view inside the fragment's lifecycle scope: success shows the
 * animated success view, while failure, message and error show the failure layout. A non-null view
 * replaces the container's children.
 */
package failure.ui

import androidx.lifecycle.lifecycleScope
import app.layout.CoreUtils
import kotlinx.coroutines.launch
import result.AsyncResult

internal fun ResultFragment.showOutcome(outcome: AsyncResult<Any>) {
    lifecycleScope.launch {
        when (outcome) {
            is AsyncResult.Success -> showSuccessAfterAnimation(outcome.value)
            is AsyncResult.Failure -> showFailureLayout(outcome.failure)
            is AsyncResult.Message -> showFailureLayout(CoreUtils.fromString(outcome.message))
            is AsyncResult.Error -> showFailureLayout(CoreUtils.fromString(outcome.failure))
            // Loading yields null, leaving the container unchanged.
            AsyncResult.Loading -> null
        }?.let { body ->
            binding.container.run {
                removeAllViews()
                addView(body)
            }
        }
    }
}
