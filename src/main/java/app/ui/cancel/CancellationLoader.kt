/*
 * Suspends until `requestVerify` answers for the view model's transaction, then copies the
 * response into the view model's state flow.
 */
package app.ui.cancel

import app.callback.PaymentApi
import app.callback.ResumeOnSuccess
import io.renbeza.ui.cancellation.CancellationViewModel
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CancellationLoader(private val viewModel: CancellationViewModel) {

internal suspend fun load() {
val repository: PaymentApi = viewModel.repository
val transactionId = viewModel.transactionId

val response = suspendCancellableCoroutine { continuation ->
val api = repository.requestVerify(transactionId, null, ResumeOnSuccess(continuation, transactionId))
// If the coroutine is cancelled, the handle returned by `requestVerify` is passed to
// `DisposeOnCancel`.
continuation.invokeOnCancellation(DisposeOnCancel(api))
}

val flow = viewModel.stateFlow
flow.value = flow.value.copy(false, response)
}
}
