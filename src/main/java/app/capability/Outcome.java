package app.capability;

import app.font.FontUtils;

/**
 * How a check ended: its last result and whether the flow it watched succeeded.
 */
public final class Outcome<R> {
    public final R result;
    public final boolean succeeded;

    public Outcome(R result, boolean succeeded) {
        this.result = result;
        this.succeeded = succeeded;
    }

    public final R getResult() {
        return this.result;
    }

    public final boolean getSucceeded() {
        return this.succeeded;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.result, this.succeeded}, false);
    }
}
