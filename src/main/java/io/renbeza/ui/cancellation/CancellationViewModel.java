package io.renbeza.ui.cancellation;

import androidx.lifecycle.SavedStateHandle;

import app.callback.PaymentApi;

import builders.Builders;

import app.ui.cancel.CancellationLoader;
import cancel.CancellationState;

import flow.MutableStateFlow;

import intrinsics.Intrinsics;

import java.util.UUID;

import shared.SharedObjects;

import transaction.TransactionManager;

import viewmodel.BaseViewModel;

public final class CancellationViewModel extends BaseViewModel<CancellationState> {
    public final UUID transactionId;
    public final PaymentApi repository;

    public CancellationViewModel(TransactionManager repository, SavedStateHandle savedStateHandle) {
        super(new CancellationState(0));
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repository = repository;
        // Throws if TRANSACTION_ID is missing or not a valid UUID string, so construction fails
        // without it.
        UUID fromString = UUID.fromString((String) savedStateHandle.get("TRANSACTION_ID"));
        Intrinsics.checkNotNullExpressionValue(fromString, "fromString(savedStateHandle[\"TRANSACTION_ID\"])");
        this.transactionId = fromString;
        MutableStateFlow mutableStateFlow = this.state;
        // Sets the state flag to true before the loader starts, keeping the current transaction
        // result.
        mutableStateFlow.setValue(new CancellationState(true, ((CancellationState) mutableStateFlow.getValue()).transactionResult));
        // The loader starts only after transactionId and repository are assigned, since it
        // receives this.
        Builders.launch(SharedObjects.viewModelScope(this), null, null, new CancellationLoader(this, null), 3);
    }
}
