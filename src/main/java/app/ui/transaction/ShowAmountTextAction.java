package app.ui.transaction;

import androidx.compose.runtime.MutableState;

/**
 * Runs when the scheme animation has finished: sets the flag that lets the result card (with the amount) show.
 */
public final class ShowAmountTextAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MutableState showAmountText;

    public ShowAmountTextAction(MutableState showAmountText) {
        super(0);
        this.showAmountText = showAmountText;
    }

    @Override
    public final Object invoke() {
        this.showAmountText.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
