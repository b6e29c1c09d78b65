package io.renbeza.ui.main.transactions

import androidx.fragment.app.FragmentActivity
import failure.Failure

/** Shows these rows (the list adapter's submitList). */
internal fun TransactionsAdapter.submitItems(items: List<TransactionsViewState.ViewItem>) = submitList(items)

/** Shows the failure in a dialog over this activity (app.payment.ui.showFailure). */
internal fun FragmentActivity.showFailure(failure: Failure) = app.payment.ui.showFailure(this, failure)
