/*
 * Replays one animateResultSlide call when Compose restarts its scope. The constructor stores the
 * seven values, and invoke hands them back in the function's own parameter order, with the
 * composer taken from its first argument. animateResultSlide takes no defaults mask, so only the
 * changed flags are adjusted.
 */
package app.ui.transaction;

import app.callback.PaymentState;

import kotlin.jvm.functions.Function0;

/**
 * Recomposes TransactionResultKt.animateResultSlide with the arguments of its last run (bit 0 of changed set).
 */
public final class ResultSlideRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final PaymentState transactionFlowModel;
    public final ResultUiState result;
    public final Function0 onOkClick;
    public final Function0 onReceiptClick;
    public final Function0 onConfirmSlideComplete;
    public final boolean visible;

    public ResultSlideRestart(int changed, PaymentState transactionFlowModel, ResultUiState result, Function0 onOkClick, Function0 onReceiptClick,
            Function0 onConfirmSlideComplete, boolean visible) {
        super(2);
        this.changed = changed;
        this.transactionFlowModel = transactionFlowModel;
        this.result = result;
        this.onOkClick = onOkClick;
        this.onReceiptClick = onReceiptClick;
        this.onConfirmSlideComplete = onConfirmSlideComplete;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // The order differs from the constructor's: result and visible come first, then the flow
        // model and the three callbacks. The low bit of changed is forced on before
        // updateChangedFlags.
        TransactionResultKt.animateResultSlide(this.result, this.visible, this.transactionFlowModel, this.onOkClick, this.onReceiptClick,
                this.onConfirmSlideComplete, (androidx.compose.runtime.Composer) composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
