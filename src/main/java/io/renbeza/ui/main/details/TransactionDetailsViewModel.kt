package io.renbeza.ui.main.details

import app.ui.main.TransactionDetailsViewState
import app.callback.ResumeBooleanCallback
import app.common.ConsumableEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.payment.ui.hasPrivilege
import id.LocalPrivilege
import app.core.LocaleProvider
import app.payment2.Transaction2
import app.payment2.Transaction2.TransactionState2 as TransactionState
import app.payment2.Transaction2.TransactionType
import app.context.SessionDelegate
import config.flow.ConfigStore
import transaction.TransactionManager
import result.AsyncResult as Outcome
import base.RequestStore as BaseViewModel
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TransactionDetailsViewModel(
    private val settings: SessionDelegate,
    private val transactionSource: TransactionManager,
    private val transactionRepository: ConfigStore,
    private val localeProvider: LocaleProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<TransactionDetailsViewState>(initialState = TransactionDetailsViewState()) {

    @JvmField
    val transactionId: UUID

    val cancellable: Boolean

    /** The locale source the details are formatted with (the binder reads its locale as config.locale). */
    val config: LocaleProvider
        get() = localeProvider

    init {
        // contains() tells a missing key apart from a key stored with a null value, so each case
        // gets its own message.
        if (!savedStateHandle.contains("transactionId")) {
            throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
        }
        val transactionIdArg = savedStateHandle.get<String>("transactionId")
            ?: throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("cancellable")) {
            throw IllegalArgumentException("Required argument \"cancellable\" is missing and does not have an android:defaultValue")
        }
        val cancellableArg = savedStateHandle.get<Boolean>("cancellable")
            ?: throw IllegalArgumentException("Argument \"cancellable\" of type boolean does not support null values")
        // UUID.fromString throws IllegalArgumentException for a malformed id, which fails
        // construction like the checks above.
        transactionId = UUID.fromString(transactionIdArg)
        cancellable = cancellableArg
    }

    /**
     * This block must stay after the argument-reading block, because init blocks run in order and
     * refresh() reads transactionId and cancellable.
     */
    init {
        refresh()
    }

    fun refresh() {
        // Earlier outcomes are cleared so stale results are not shown while reloading.
        state.value = state.value.copy(isLoading = true, storeOutcome = null, transactionOutcome = null)
        viewModelScope.launch {

            val locale = localeProvider.locale
            val transactionOutcome = suspendCancellableCoroutine<Outcome<Transaction2>> { continuation ->
                val request = transactionSource.getTransaction(this@TransactionDetailsViewModel.transactionId, locale) {
                    continuation.resume(it)
                }
                // Abort the pending request when the coroutine is cancelled
                continuation.invokeOnCancellation { request.cancel() }
            }
            val transaction = transactionOutcome.unwrap()
            // The store is fetched only when the transaction was retrieved. transactionOutcome is
            // published either way, so a failed lookup still reaches the state.
            val storeOutcome = if (transaction == null) null
            else suspendCancellableCoroutine<Outcome<*>> { continuation ->
                val request = transactionRepository.getStore(transaction.updatedAt) {
                    continuation.resume(it)
                }
                continuation.invokeOnCancellation { request.cancel() }
            }

            state.value = state.value.copy(
                isLoading = false,
                isCancellable = isCancellable(transaction),
                storeOutcome = storeOutcome,
                transactionOutcome = transactionOutcome,
            )
        }
    }

    /**
     * Sends the transaction's receipt to the e-mail address; the outcome is published once
     * (receiptOutcome) for the screen to report.
     */
    suspend fun emailReceipt(email: String) {
        val outcome = suspendCancellableCoroutine<Outcome<Boolean>> { continuation ->
            transactionSource.requestPayment(email, localeProvider.locale, transactionId, ResumeBooleanCallback(continuation))
        }
        state.value = state.value.copy(receiptOutcome = ConsumableEvent(outcome))
    }

    /**
     * Every check must pass. The navigation flag is only consulted last, so a true flag alone
     * never allows cancellation.
     */
    fun isCancellable(transaction: Transaction2?): Boolean {
        // Can't cancel if transaction couldn't be retrieved

        if (transaction == null) {
            return false
        }

        // Can't cancel if transaction is outside the timeout

        val deadline = System.currentTimeMillis() - (transactionRepository.handle?.timeoutMillis
            ?: TimeUnit.MINUTES.toMillis(10))

        // The timeout comes from the handle, else 10 minutes. With the default and now = 1,000,000
        // ms, the deadline is 400,000, so a timestamp of 399,999 is too old to cancel.
        if (transaction.timestamp < deadline) {
            return false
        }

        // Can't cancel if privilege is missing

        if (!settings.hasPrivilege(LocalPrivilege.CANCELLATION)) {
            return false
        }

        // Can't cancel if transaction isn't successfully completed

        if (transaction.state != TransactionState.COMPLETED) {
            return false
        }

        // Can't cancel refund transactions
        if (transaction.type == TransactionType.REFUND) {
            return false
        }

        // Cancel if flag is true

        return cancellable
    }
}
