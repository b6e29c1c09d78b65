/*
 * Holds the state of the end-of-day report list and reloads it through the transaction manager's
 * requestRefund callback; the first load starts from init.
 */
package io.renbeza.ui.main.reports

import androidx.lifecycle.viewModelScope
import io.renbeza.sdk.domain.EndOfDayReportEntry
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import result.AsyncResult
import requests.RequestCancellation
import app.ui.reports.DailyReportsViewState
import service.DefaultTransactionManager
import base.RequestStore
import transaction.ResumeReportsCallback
import transaction.TransactionManager

class DailyReportsViewModel(
    transactionManager: DefaultTransactionManager
) : RequestStore<DailyReportsViewState>(DailyReportsViewState()) {

    private val transactionManager: TransactionManager = transactionManager

    init {
        refresh()
    }

    fun refresh() {
        // Marks the state as loading while keeping the previous entries, so the list stays filled
        // during a refresh.
        state.value = DailyReportsViewState(true, state.value.entries)
        viewModelScope.launch {
            // Bridges the callback based request; the request is cancelled together with the coroutine
            val entries = suspendCancellableCoroutine<AsyncResult<List<EndOfDayReportEntry>>> { continuation ->
                val pending = transactionManager.requestRefund(ResumeReportsCallback(continuation))
                continuation.invokeOnCancellation(RequestCancellation.Handler(pending))
            }
            // The whole AsyncResult is stored as it is, so failures reach the fragment through
            // entries rather than through a separate field.
            state.value = DailyReportsViewState(false, entries)
        }
    }
}
