/*
 * Holds the result screen's state, which starts with a record from the config store; receipt
 * outcomes and the countdown are updated by copying the current ResultState. Receipt requests turn
 * the repository callback into a suspending call. The countdown runs as a single coroutine whose
 * Job is kept, so a second start is ignored and a restart can cancel it.
 */
package io.renbeza.ui.common.viewmodel

import androidx.lifecycle.viewModelScope
import app.callback.PaymentApi
import app.callback.ResumeBooleanCallback
import app.common.ConsumableEvent
import config.flow.ConfigStore
import app.core.LocaleProvider
import id.PrivilegeManager
import app.events.EventDao
import extensions.toStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import result.AsyncResult
import app.result.ResultState
import base.RequestStore
import java.util.UUID

class ResultViewModel(
    receiptRepository: PaymentApi,
    transactionStore: PrivilegeManager,
    settings: LocaleProvider,
    val eventsDao: EventDao,
    val dispatcher: CoroutineDispatcher,
    configStore: ConfigStore
) : RequestStore<ResultState>(ResultState(record = configStore.toStore())) {

    var timerJob: Job? = null
    val receiptRepository: PaymentApi = receiptRepository
    val transactionStore: PrivilegeManager = transactionStore
    val settings: LocaleProvider = settings

    /** The same locale source, under the name the result screen's support menu reads it. */
    @JvmField
    val localeSource: LocaleProvider = settings

    fun requestReceipt(transactionId: UUID, recipient: String) {
        viewModelScope.launch {
            // Suspends until the callback resumes it; if the scope is cancelled first, the request
            // handle is disposed.
            val outcome = suspendCancellableCoroutine<AsyncResult<Boolean>> { continuation ->
                val handle = receiptRepository.requestPayment(recipient, null, transactionId, ResumeBooleanCallback(continuation))
                continuation.invokeOnCancellation { handle.dispose() }
            }
            state.value = state.value.copy(receipt = ConsumableEvent(outcome))
        }
    }

    fun restartTimer() {
        // Cancelling and clearing the job lets startTimer run again, from the last published countdown value.
        timerJob?.cancel()
        timerJob = null
        state.value.countdown?.let { startTimer(it) }
    }

    fun startTimer(countdown: Int) {
        // The job is not cleared when the loop ends, so after a countdown finishes, only
        // restartTimer starts a new one.
        if (timerJob != null) return
        timerJob = viewModelScope.launch {
            // Publish each remaining second, down to and including zero.
            for (i in countdown downTo 0) {
                state.value = state.value.copy(countdown = i)
                delay(1000L)
            }
        }
    }

}
