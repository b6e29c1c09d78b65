/*
 * Loads store records through the view model's installer, suspending until its callback resumes
 * the coroutine, then either navigates to the record matching the model's storeId or writes the
 * result into the model's state with isLoading cleared.
 */
package ui.config

import app.layout.CoreUtils
import app.payment2.Record
import result.AsyncResult
import app.ui.cancel.DisposeOnCancel
import io.renbeza.ui.config.ConfigViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import transaction2.Outcome
import transaction2.ResumeListTaskCallback

internal class StoresLoader(private val model: ConfigViewModel) {

    suspend fun load() {

        val result = suspendCancellableCoroutine<AsyncResult<List<Record>>> { continuation ->
            val disposable = model.installer.start(ResumeListTaskCallback(continuation))
            // Cancelling the waiting coroutine disposes the started task.
            continuation.invokeOnCancellation(DisposeOnCancel(disposable))
        }

        if (result is AsyncResult.Success) {
            // With a storeId set, a success only navigates; if no record has that id, state gets
            // an "Invalid store" failure instead.
            model.storeId?.also { storeId ->
                result.value.find { it.id == storeId }?.also { store ->
                    model.installJob.accepts(Outcome.Navigation.Stored(store))
                } ?: run {
                    model.state.value = model.state.value.copy(
                        result = AsyncResult.Failure(CoreUtils.fromString("Invalid store"), null),
                        isLoading = false
                    )
                }
            } ?: run {
                // With no storeId, the whole success, list included, is published.
                model.state.value = model.state.value.copy(
                    result = result,
                    isLoading = false
                )
            }
        } else {
            model.state.value = model.state.value.copy(
                result = result,
                isLoading = false
            )
        }
    }
}
