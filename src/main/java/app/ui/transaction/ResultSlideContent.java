/*
 * Lets animateResultSlide's AnimatedVisibility draw the result card. The three-argument invoke
 * receives the visibility scope, the composer and a changed value, reads only the composer, and
 * composes ResultSlide with the stored result, offset and callbacks. offset is the Animatable
 * whose value ResultSlide applies as the card's downward shift.
 */
package app.ui.transaction;

import androidx.compose.animation.core.Animatable;

import app.callback.PaymentState;

import kotlin.jvm.functions.Function0;

/**
 * The content of animateResultSlide's AnimatedVisibility: the result card (ResultSlideKt.ResultSlide) with its
 * actions; the failure action (onConfirmSlideComplete) opens the failure details.
 */
public final class ResultSlideContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final ResultUiState result;
    public final Animatable offset;
    public final boolean visible;
    public final Function0 onConfirmSlideComplete;
    public final int changed;
    public final PaymentState transactionFlowModel;
    public final Function0 onReceiptClick;
    public final Function0 onOkClick;

    public ResultSlideContent(ResultUiState result, Animatable offset, boolean visible, Function0 onConfirmSlideComplete, int changed,
            PaymentState transactionFlowModel, Function0 onReceiptClick, Function0 onOkClick) {
        // Arity 3 matches the content function's scope, composer and changed arguments.
        super(3);
        this.result = result;
        this.offset = offset;
        this.visible = visible;
        this.onConfirmSlideComplete = onConfirmSlideComplete;
        this.changed = changed;
        this.transactionFlowModel = transactionFlowModel;
        this.onReceiptClick = onReceiptClick;
        this.onOkClick = onOkClick;
    }

    /**
     * The callbacks go to ResultSlide in its own order: onOkClick, onReceiptClick, then
     * onConfirmSlideComplete as the failure action. Swapping two Function0 values would still
     * compile but wire the wrong buttons.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changedArgument) {
        // 0: every argument is compared on each pass.
        ResultSlideKt.ResultSlide(this.result, this.offset, this.onOkClick, this.onReceiptClick, this.onConfirmSlideComplete,
                (androidx.compose.runtime.Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
