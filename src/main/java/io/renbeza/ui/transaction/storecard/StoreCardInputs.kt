package io.renbeza.ui.transaction.storecard

import app.callback.PaymentState
import app.ui.locale.TransactionViewState

/** The transaction's flow model, null before the first update. */
internal val TransactionViewState.transaction: PaymentState?
    get() = transactionFlowModel

/** The titles and messages the flow offers, keyed by status code. */
internal val PaymentState.statuses: Map<Any, Pair<String, String>>
    get() = labels
