package io.renbeza.ui.main.transactions

import failure.Failure

/**
 * The data-class copy of [TransactionsViewState]: every field not named keeps its value.
 */
fun TransactionsViewState.copy(
    isLoading: Boolean = this.isLoading,
    viewItems: List<TransactionsViewState.ViewItem> = this.viewItems,
    failure: Failure? = this.failure,
): TransactionsViewState = TransactionsViewState(isLoading, viewItems, failure)
