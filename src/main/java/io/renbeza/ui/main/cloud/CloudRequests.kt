package io.renbeza.ui.main.cloud

import app.callback.ContinuationCallback
import app.mapping.TransactionListRequest
import app.payment3.OperatorImpl
import failure.Failure
import transaction.TransactionManager

/**
 * Fetches the store's active transactions from the backend (one a cloud POS started on this
 * terminal) and hands the callback the first of them, null while there is none; a failure is handed
 * on as it came. A null operator lists the manager's current store.
 */
internal fun TransactionManager.fetchTransaction(operator: OperatorImpl?, callback: ContinuationCallback) =
    app.executeAsync(TransactionListRequest(operator ?: getOperator())) { list: Any?, failure: Failure? ->
        callback.invoke((list as List<*>?)?.firstOrNull(), failure)
    }
