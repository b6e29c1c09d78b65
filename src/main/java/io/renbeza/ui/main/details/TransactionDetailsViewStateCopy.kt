package io.renbeza.ui.main.details

import app.common.ConsumableEvent
import app.payment2.Record
import app.payment2.Transaction2
import app.ui.main.TransactionDetailsViewState
import result.AsyncResult

/**
 * The data-class copy of [TransactionDetailsViewState]: every field not named keeps its value.
 */
@Suppress("UNCHECKED_CAST")
fun TransactionDetailsViewState.copy(
    isLoading: Boolean = this.isLoading,
    isCancellable: Boolean = this.isCancellable,
    storeOutcome: AsyncResult<*>? = this.storeOutcome,
    transactionOutcome: AsyncResult<Transaction2>? = this.transactionOutcome,
    receiptOutcome: ConsumableEvent<AsyncResult<Boolean>>? = this.receiptOutcome,
): TransactionDetailsViewState = TransactionDetailsViewState(
    isLoading, isCancellable, storeOutcome as AsyncResult<Record>?, transactionOutcome, receiptOutcome
)

/** isLoading under the name the details screen reads. */
val TransactionDetailsViewState.loading: Boolean get() = isLoading

/** isCancellable under the name the details screen reads. */
val TransactionDetailsViewState.cancellable: Boolean get() = isCancellable

/** The outcome of the transaction lookup, under the name the details screen reads. */
val TransactionDetailsViewState.transaction: AsyncResult<Transaction2>? get() = transactionOutcome

/**
 * The copy the details screen makes under its own names (loading, cancellable); every other
 * field keeps its value.
 */
fun TransactionDetailsViewState.copy(
    loading: Boolean = this.isLoading,
    cancellable: Boolean = this.isCancellable,
): TransactionDetailsViewState = TransactionDetailsViewState(
    loading, cancellable, storeOutcome, transactionOutcome, receiptOutcome
)
