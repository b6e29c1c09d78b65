/*
 * Puts a new PaymentState into the view model's view state and keeps its other fields.
 */
package app.ui.locale;

import app.callback.PaymentState;
import io.renbeza.ui.transaction.TransactionViewModel;

public final class TransactionStateUpdater extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<PaymentState, Boolean> {
    public final TransactionViewModel viewModel;

    public TransactionStateUpdater(TransactionViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Boolean invoke(PaymentState model) {
        final kotlinx.coroutines.flow.MutableStateFlow flow = viewModel.viewState;
        // Mask 6 sets bits 2 and 4, which keep merchant and invalidTransaction; the null and false
        // arguments are ignored and only the flow model changes.
        flow.setValue(TransactionViewState.copy((TransactionViewState) flow.getValue(), model, null, false, 6));
        // Always returns true after the update.
        return true;
    }
}
