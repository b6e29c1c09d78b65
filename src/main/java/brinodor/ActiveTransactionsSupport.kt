package brinodor

import app.async.AsyncHandle
import app.callback.PaymentApi
import app.payment2.Transaction2
import io.renbeza.ui.main.transactions.TransactionsViewModel

/*
 * The names the active-transactions reload (ActiveTransactionsLoader) reads, each over the member
 * that holds the value.
 */

/** The payment API the view model loads the transactions from. */
internal val TransactionsViewModel.repository: PaymentApi
    get() = paymentApi

/** Stops the request: its callback then never resumes the waiting coroutine. */
internal fun AsyncHandle.dispose() = cancel()

/** When the transaction was created (its timestamp, in epoch milliseconds). */
internal val Transaction2.created: Long
    get() = timestamp
