package io.renbeza.ui.main.cloud

import app.payment2.Transaction2
import cloud.CloudViewState
import result.AsyncResult

/**
 * The data-class copy of [CloudViewState], under the names the view model uses: loading is
 * isLoading and transaction the outcome of the last fetch. Fields not named keep their value.
 */
fun CloudViewState.copy(
    loading: Boolean = this.isLoading,
    transaction: AsyncResult<Transaction2>? = this.outcome,
): CloudViewState = CloudViewState(loading, transaction)
