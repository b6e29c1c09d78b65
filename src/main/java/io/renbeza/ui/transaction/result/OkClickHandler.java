/*
 * Handles the OK action of the result screen: it reads the payment state, tells the flow about the
 * click, then closes the activity with that state.
 */
package io.renbeza.ui.transaction.result;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.callback.PaymentState;
import app.flow.RenbezaFlow;
import app.payment.ui.DialogUtilsKt;
import app.ui.locale.TransactionViewState;

import io.renbeza.ui.transaction.TransactionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OkClickHandler extends Lambda implements Function0 {
    public final TransactionResultFragment fragment;
    public final State<TransactionViewState> state;

    public OkClickHandler(TransactionResultFragment fragment, MutableState transactionState) {
        super(0);
        this.fragment = fragment;
        this.state = transactionState;
    }

    @Override
    public final Object invoke() {
        TransactionResultFragment this$0 = this.fragment;
        // Read at click time from the collected state, so finishActivity gets the latest payment
        // state, which may be null.
        PaymentState paymentState = this.state.getValue().paymentState;
        int defaultIndex = TransactionResultFragment.DEFAULT_INDEX;
        TransactionViewModel model = this$0.getTransactionViewModel();
        RenbezaFlow renbezaFlow = model.transaction;
        if (renbezaFlow != null) {
            // The flow is signalled before the activity is finished; without a flow only the
            // finish happens.
            renbezaFlow.matches("onOkClick");
        }
        DialogUtilsKt.finishActivity(this$0, paymentState);
        return Unit.INSTANCE;
    }
}
