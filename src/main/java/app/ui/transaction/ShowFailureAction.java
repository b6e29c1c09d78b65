/*
 * A no-argument action that reads the failure from the payment state when it runs, not when it is
 * built, and passes it on only if one exists.
 */
package app.ui.transaction;

import app.callback.PaymentState;

import failure.Failure;

/**
 * Hands the flow's failure (when it has one) to onShowFailureClick, which shows its details.
 */
public final class ShowFailureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PaymentState flowModel;
    public final kotlin.jvm.functions.Function1<? super Failure, kotlin.Unit> onShowFailureClick;

    public ShowFailureAction(PaymentState flowModel, kotlin.jvm.functions.Function1<? super Failure, kotlin.Unit> onShowFailureClick) {
        super(0);
        this.flowModel = flowModel;
        this.onShowFailureClick = onShowFailureClick;
    }

    @Override
    public final Object invoke() {
        // Read on each invoke, so a failure set after construction is still found.
        Failure failure = this.flowModel.getFailure();
        // Without a failure the action does nothing and still returns Unit.
        if (failure != null) {
            this.onShowFailureClick.invoke(failure);
        }
        return kotlin.Unit.INSTANCE;
    }
}
