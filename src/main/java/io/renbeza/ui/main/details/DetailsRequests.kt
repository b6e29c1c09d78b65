package io.renbeza.ui.main.details

import app.mapping.FetchTransactionOperation
import app.payment2.Record
import app.payment2.Transaction2
import config.flow.ConfigStore
import failure.Failure
import io.renbeza.sdk.internal.rest.response.TransactionData
import java.util.Locale
import java.util.UUID
import result.AsyncResult
import transaction.TransactionManager

/** A callback's value and failure as one outcome: the failure wins, else the value (null when none). */
@Suppress("UNCHECKED_CAST")
private fun <T> outcomeOf(value: Any?, failure: Any?): AsyncResult<T> =
    if (failure != null) AsyncResult.Failure(failure as Failure, value as T?) else AsyncResult.Success(value) as AsyncResult<T>

/**
 * Fetches one transaction from the backend and builds its record with the receipt in the
 * locale's texts; the callback gets the outcome (a success without value when there is no such
 * transaction).
 */
internal fun TransactionManager.getTransaction(transactionId: UUID, locale: Locale?, callback: (AsyncResult<Transaction2>) -> Unit) =
    app.executeAsync(FetchTransactionOperation(transactionId, null)) { data: Any?, failure: Failure? ->
        TransactionManager.deliverReceipt(this, false, data as TransactionData?, failure, locale) { record: Any?, cause: Any? ->
            callback(outcomeOf(record, cause))
        }
    }

/** Fetches one store by its id; the callback gets the outcome. */
internal fun ConfigStore.getStore(storeId: Long, callback: (AsyncResult<Record>) -> Unit) =
    subscribe(storeId) { record: Any?, failure: Any? -> callback(outcomeOf(record, failure)) }
