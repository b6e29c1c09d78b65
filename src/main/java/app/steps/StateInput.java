package app.steps;

import app.callback.PaymentState;
import app.font.FontUtils;

/**
 * Restarts the card read in the given step (TapSelectedCardRestartStep): messageRes is the text
 * the screen shows for it, source the tier the flow is configured for (like a request's tier). The reducer
 * (TransactionStepProcessor) moves the transaction into PROCESSING_KERNEL at that step.
 */
public final class StateInput extends transaction.Event {
    public final PaymentState.Snapshot.Progressing.Step step;
    public final int messageRes;
    public final Object source;

    public StateInput(PaymentState.Snapshot.Progressing.Step step, int messageRes, Object source) {
        this.step = step;
        this.messageRes = messageRes;
        this.source = source;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{step, source}, false);
    }
}
