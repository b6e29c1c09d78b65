/*
 * Callback for the email dialog that takes the entered text and asks the ResultViewModel for a
 * receipt of the transaction held in the collected TransactionViewState.
 */
package io.renbeza.ui.transaction.result;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.callback.PaymentState;
import app.payment2.Transaction2;
import app.ui.locale.TransactionViewState;

import io.renbeza.ui.common.viewmodel.ResultViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Requests the receipt of the current transaction for the entered address.
public final class EmailSubmitListener extends Lambda implements Function1 {
    public final TransactionResultFragment fragment;
    public final State<TransactionViewState> state;

    public EmailSubmitListener(TransactionResultFragment fragment, MutableState transactionState) {
        super(1);
        this.fragment = fragment;
        this.state = transactionState;
    }

    @Override
    public final Object invoke(Object p0) {
        String it = (String) p0;
        ResultViewModel model = TransactionResultFragment.access$getViewModel(fragment);
        // The state is read when the text is submitted, not when the listener was built, so it
        // sees the latest payment state.
        PaymentState paymentState = state.getValue().paymentState;
        Transaction2 details;
        if (paymentState != null) {
            details = paymentState.getTransaction();
        } else {
            details = null;
        }
        // A missing payment state or transaction makes checkNotNull throw a NullPointerException
        // before any request is made.
        Intrinsics.checkNotNull(details);
        model.requestReceipt(details.getId(), it);
        return Unit.INSTANCE;
    }
}
