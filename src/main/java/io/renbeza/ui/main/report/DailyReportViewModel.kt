/*
 * Loads the end-of-day report for one batch and turns it into the screen's view state. The
 * constructor checks the navigation arguments and starts the first refresh. refresh marks the
 * state as loading and waits for the transaction manager's callback inside the view model scope.
 * It then either stores the failure or folds the report lines into per-label rows plus purchase,
 * refund and overall sums. Every write goes to the state held by RequestStore.
 */
package io.renbeza.ui.main.report

import amounts.moneyOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.renbeza.sdk.domain.EndOfDayReport
import app.payment2.Transaction2 as Transaction
import io.renbeza.ui.main.report.DailyReportViewState.BatchInfo
import io.renbeza.ui.main.report.DailyReportViewState.BatchInfo.BatchLine
import kotlinx.coroutines.launch
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import result.AsyncResult
import requests.RequestCancellation
import service.DefaultTransactionManager
import base.RequestStore
import transaction.ResumeReportCallback
import transaction.TransactionManager

class DailyReportViewModel(
    transactionManager: DefaultTransactionManager,
    savedStateHandle: SavedStateHandle
) : RequestStore<DailyReportViewState>(DailyReportViewState()) {

    private val transactionManager: TransactionManager = transactionManager

    /**
     * Set once from the navigation arguments and sent with every refresh request.
     */
    private val batchNumber: String

    init {
        // Both navigation arguments are validated, only the batch number is kept
        require(savedStateHandle.contains("batchNumber")) {
            "Required argument \"batchNumber\" is missing and does not have an android:defaultValue"
        }
        val batchNumberArgument = requireNotNull(savedStateHandle.get<String>("batchNumber")) {
            "Argument \"batchNumber\" is marked as non-null but was passed a null value"
        }
        require(savedStateHandle.contains("date")) {
            "Required argument \"date\" is missing and does not have an android:defaultValue"
        }
        requireNotNull(savedStateHandle.get<Long>("date")) {
            "Argument \"date\" of type long does not support null values"
        }
        batchNumber = batchNumberArgument
        // Runs the first load only after both arguments pass; a missing or null argument throws
        // before any request is made.
        refresh()
    }

    fun refresh() {
        // Keeps the previous batch info visible while loading, but clears an old failure so that a
        // retry does not keep showing it.
        state.value = state.value.copy(isLoading = true, failure = null)
        viewModelScope.launch {
            // Bridges the callback based request; the request is cancelled together with the coroutine
            val result = suspendCancellableCoroutine<AsyncResult<EndOfDayReport>> { continuation ->
                val pending = transactionManager.requestTransfer(batchNumber, ResumeReportCallback(continuation))
                continuation.invokeOnCancellation(RequestCancellation.Handler(pending))
            }
            when(result) {
                is AsyncResult.Success -> {
                    val receipt = result.value
                    // The currency is taken from the first line, and every sum below is built in
                    // it; a report without lines, whose sums are all zero, takes the device locale's
                    // currency.
                    val currency = receipt.lines.firstOrNull()?.money?.currency ?: Currency.getInstance(Locale.getDefault())
                    val lines = mutableListOf<BatchLine>()
                    var purchaseAmount = moneyOf(0L, currency)
                    var refundAmount = moneyOf(0L, currency)
                    var purchaseCount = 0
                    var refundCount = 0
                    // groupBy keeps labels in the order they first appear, so the rows follow the
                    // report's line order, and each label yields exactly one BatchLine.
                    for ((title, group) in receipt.lines.groupBy { it.label }) {
                        // Only the first purchase line and the first refund line of a label are
                        // used; further lines of the same type under that label are not counted.
                        val purchaseLine = group.firstOrNull { it.rate == Transaction.TransactionType.PURCHASE }
                            ?.let { it.count to it.money }
                        val refundLine = group.firstOrNull { it.rate == Transaction.TransactionType.REFUND }
                            ?.let { it.count to it.money }
                        // A label without a purchase line adds 0 to the count.
                        purchaseCount += purchaseLine?.first ?: 0
                        purchaseAmount = purchaseAmount.plusNullable(purchaseLine?.second)
                        refundCount += refundLine?.first ?: 0
                        refundAmount = refundAmount.plusNullable(refundLine?.second)
                        lines += BatchLine(title, purchaseLine, refundLine)
                    }
                    // This is the net amount. With purchases of 3 for 50.00 and refunds of 1 for
                    // 10.00, total is 40.00, while the paired count below is 4, because counts add
                    // both kinds.
                    val total = (purchaseAmount - refundAmount)
                    // totalAmount comes straight from the report and is separate from the total
                    // computed here.
                    state.value = state.value.copy(
                        isLoading = false,
                        batchInfo = BatchInfo(
                            totalAmount = receipt.total,
                            date = receipt.dateTime,
                            batchNumber= receipt.receiptNumber,
                            merchantName = receipt.merchantName,
                            purchases = (purchaseCount to purchaseAmount),
                            refunds = (refundCount to refundAmount),
                            total = ((purchaseCount + refundCount) to total),
                            lines = lines
                        )
                    )
                }
                is AsyncResult.Failure -> {
                    state.value = state.value.copy(
                        isLoading = false,
                        failure = result.failure
                    )
                }
                is AsyncResult.Loading -> error("$result is illegal here")
                is AsyncResult.Error, is AsyncResult.Message -> error("$result is illegal here")
            }
        }
    }
}
