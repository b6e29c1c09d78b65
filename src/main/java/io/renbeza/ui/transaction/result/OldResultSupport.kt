package io.renbeza.ui.transaction.result

import app.common.ConsumableEvent
import app.core.LocaleProvider
import app.flow.FlowStateFlags
import app.flow.RenbezaFlow
import app.payment2.Record
import app.payment2.Transaction2
import app.payment3.CardScheme
import app.result.ResultState
import binding.ResultBinding
import com.google.android.material.button.MaterialButton
import io.renbeza.ui.common.viewmodel.ResultViewModel
import io.renbeza.ui.transaction.TransactionActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import result.AsyncResult

/*
 * The old result screen's names for the result view model and its state: the countdown that
 * closes the screen, the store on the receipt and the once-delivered e-mail outcome.
 */

/** The time the flow has left, in milliseconds (null when it has no limit). */
internal fun RenbezaFlow<*, *>.amount(state: FlowStateFlags?): Long? = getAmount(state)

/** Where the receipt's locale comes from. */
internal val ResultViewModel.deviceProperties: LocaleProvider
    get() = settings

/** Starts the countdown that closes the screen after the given seconds. */
internal fun ResultViewModel.isActive(seconds: Int) = startTimer(seconds)

/** The published result state. */
internal val ResultViewModel.transaction: StateFlow<ResultState>
    get() = uiState

/** The running countdown, which opening the e-mail dialog stops. */
internal val ResultViewModel.failure: Job?
    get() = timerJob

/** Closing the e-mail dialog starts the countdown again from where it stopped. */
internal fun ResultViewModel.dismissFailure() = restartTimer()

/** The seconds left before the screen closes. */
internal val ResultState.amount: Int?
    get() = countdown

/** The store shown on the receipt. */
internal val ResultState.store: Record?
    get() = record

/** The outcome of the last e-mail receipt request, delivered once. */
internal val ResultState.invalidTransaction: ConsumableEvent<AsyncResult<Boolean>>?
    get() = receipt

/** The result screen's OK button. */
internal val ResultBinding.okButton: MaterialButton
    get() = button

/** The transaction screen's view binding. */
internal val TransactionActivity.binding
    get() = viewBinding

/** The card scheme the transaction was paid with (null when unknown). */
internal fun Transaction2.scheme(): CardScheme? = amount
