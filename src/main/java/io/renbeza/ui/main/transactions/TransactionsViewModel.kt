package io.renbeza.ui.main.transactions

import androidx.lifecycle.viewModelScope
import app.callback.PaymentApi
import app.callback.ResumeListCallback2
import app.payment2.Transaction2 as Transaction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.AsyncResult
import brinodor.TransactionOrder
import base.RequestStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ViewModel for the Transactions screen. Holds the paginated list of transactions
 * plus logic for loading more as the user scrolls.
 */
class TransactionsViewModel(
    private val repository: PaymentApi,
) : RequestStore<TransactionsViewState>(TransactionsViewState()) {

    /**
     * pageIndex is the next page to request. endReached is set once a page comes back with fewer
     * than 20 items.
     */
    var pageIndex = 0
    var endReached = false

    private var loadJob: Job? = null

    /** The payment API the transactions come from, for the loaders that work beside this model (ActiveTransactionsLoader). */
    internal val paymentApi: PaymentApi
        get() = repository

    fun getMoreTransactions() {
        // Once the end is reached this returns without a request, so the scroll listener can call
        // it repeatedly.
        if (endReached) return
        if (loadJob?.isActive == true) return
        state.value = state.value.copy(isLoading = true, failure = null)
        loadJob = viewModelScope.launch {
            when (val result = getTransactions(pageIndex)) {
                is AsyncResult.Success -> {
                    pageIndex += 1
                    // The value must match the page size of 20 in getTransactions. For example, a
                    // page of 7 ends paging, while a full page of 20 needs one more request, which
                    // may return 0 items.
                    endReached = result.value.size < 20
                    val currentCompleted = state.value.viewItems
                        .filterIsInstance<TransactionsViewState.ViewItem.TransactionItem>()
                        .map { it.transaction }
                    // Transactions already listed are dropped by id, so a page overlapping the
                    // current list adds no duplicate rows. The whole list is kept in
                    // TransactionOrder, as the next page holds transactions older than those listed.
                    val latest = result.value
                        .filterNot { new -> currentCompleted.any { old -> old.id == new.id } }
                        .sortedWith(TransactionOrder())
                        .distinct()
                    // The whole state is replaced, which clears isLoading and any earlier failure.
                    state.value = state.value.copy(
                        isLoading = false,
                        viewItems = buildRows((latest + currentCompleted).sortedWith(TransactionOrder()), endReached),
                        failure = null,
                    )
                }
                is AsyncResult.Failure -> state.value = state.value.copy(
                    isLoading = false,
                    failure = result.failure,
                )
                else -> {}
            }
        }
    }

    /** Reloads the first page and adds transactions not yet in the list. */
    suspend fun getTransactionDetails() {
        // The fetch runs in the ViewModel scope's context, so it is cancelled when the ViewModel
        // is cleared.
        withContext(viewModelScope.coroutineContext) {
            // Only page 0 is fetched, and pageIndex and endReached are left untouched. This poll
            // can only add newer transactions.
            when (val result = getTransactions(pageIndex = 0)) {
                is AsyncResult.Success -> {
                    val current = state.value.viewItems
                        .filterIsInstance<TransactionsViewState.ViewItem.TransactionItem>()
                        .map { it.transaction }
                    val latest = result.value
                        .filterNot { new -> current.any { old -> old.id == new.id } }
                        .sortedWith(TransactionOrder())
                    // copy keeps isLoading and failure as they were.
                    state.value = state.value.copy(
                        viewItems = buildRows(latest + current, endReached),
                    )
                }
                is AsyncResult.Failure -> state.value = state.value.copy(
                    isLoading = false,
                    failure = result.failure,
                )
                else -> {}
            }
        }
    }

    private suspend fun getTransactions(pageIndex: Int): AsyncResult<List<Transaction>> =
        suspendCancellableCoroutine { continuation ->
            val listRequest = repository.requestPin(
                pageIndex,
                20,
                ResumeListCallback2(continuation),
            )
            // Cancelling the coroutine also cancels the pending request.
            continuation.invokeOnCancellation { listRequest.cancel() }
        }

    /** Builds the ordered list of view items, with a date row before each new day. */
    private fun buildRows(
        source: List<Transaction>,
        isAtEnd: Boolean,
    ): ArrayList<TransactionsViewState.ViewItem> {
        val rows = ArrayList<TransactionsViewState.ViewItem>()
        source.forEachIndexed { index, transaction ->
            val prevTx = if (index == 0) null else source[index - 1]
            val previousTimestamp = prevTx?.timestamp
            // The first item always gets a date row.
            val shouldShowDateDivider = previousTimestamp == null || run {
                // Days are compared in the default time zone. For example, 23:59 followed by 00:01
                // the next day gives a new date row.
                val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                format.format(Date(previousTimestamp)) != format.format(Date(transaction.timestamp))
            }
            if (shouldShowDateDivider) {
                rows.add(TransactionsViewState.ViewItem.DateItem(transaction))
            }
            rows.add(TransactionsViewState.ViewItem.TransactionItem(transaction))
        }
        if (source.isNotEmpty()) {
            // The footer is added only when there is at least one transaction, so an empty list
            // has no rows at all.
            rows.add(TransactionsViewState.ViewItem.FooterItem(isAtEnd))
        }
        return rows
    }

    companion object {
        /** The rows of [source] for [viewModel]'s list; the footer tells whether its paging has reached the end. */
        @JvmStatic
        fun buildRows(viewModel: TransactionsViewModel, source: List<Transaction>): ArrayList<TransactionsViewState.ViewItem> =
            viewModel.buildRows(source, viewModel.endReached)
    }
}
