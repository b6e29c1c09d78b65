/*
 * View model for one transaction's cancellation, backed by a RequestStore of CancellationState.
 * The constructor reads the transaction ID from the saved state and sets the state's first flag to
 * true. It then starts CancellationLoading.loaderBlock in viewModelScope, so the coroutine is
 * cancelled when the view model is cleared.
 */
package io.renbeza.ui.cancellation;

import androidx.lifecycle.SavedStateHandle;

import app.callback.PaymentApi;

import kotlinx.coroutines.BuildersKt;

import app.ui.cancel.CancellationLoader;
import cancel.CancellationState;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import androidx.lifecycle.ViewModelKt;

import transaction.TransactionManager;

import base.RequestStore;

public final class CancellationViewModel extends RequestStore<CancellationState> {
    public final UUID transactionId;
    public final PaymentApi repository;

    public CancellationViewModel(TransactionManager repository, SavedStateHandle savedStateHandle) {
        super(new CancellationState(0));
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repository = repository;
        // TRANSACTION_ID must be present and must hold a UUID string. A missing value makes
        // fromString throw NullPointerException, and a malformed one throws
        // IllegalArgumentException.
        UUID fromString = UUID.fromString((String) savedStateHandle.get("TRANSACTION_ID"));
        Intrinsics.checkNotNullExpressionValue(fromString, "fromString(savedStateHandle[\"TRANSACTION_ID\"])");
        this.transactionId = fromString;
        MutableStateFlow mutableStateFlow = this.state;
        // The flag is set before the loader is launched, and the current transactionResult is
        // carried over unchanged.
        mutableStateFlow.setValue(new CancellationState(true, ((CancellationState) mutableStateFlow.getValue()).transactionResult));
        // DEFAULT start schedules the block at once on the scope's dispatcher; the constructor
        // returns without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, CancellationLoading.loaderBlock(this));
    }
}
