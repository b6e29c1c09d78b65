package io.renbeza.ui.transaction.loading

import app.callback.PaymentState
import app.ui.locale.TransactionViewState

/** The running transaction's flow model the loading screen reports on (null before the first update). */
internal val TransactionViewState.transaction: PaymentState?
    get() = transactionFlowModel

/**
 * True while the transaction's record is in a cancel state still going on (cancelling, also
 * automatically, or a cancel whose outcome is not known yet).
 */
internal fun PaymentState.isCancelling(): Boolean = transaction?.state?.cancelling == true
