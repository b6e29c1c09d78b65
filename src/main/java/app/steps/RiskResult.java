package app.steps;

import app.font.FontUtils;

/**
 * What the risk check of a card read found (RiskCheckSuspendLambda): flags (8 when the kernel
 * runs for a current terminal config and nothing failed), the terminal config the session runs
 * with now, and the failure of starting the kernel for the transaction's config, if any.
 */
public final class RiskResult extends transaction.Event {
    public final int flags;
    public final app.payment3.Transaction2 config;
    public final Object failure;

    public RiskResult(int flags, app.payment3.Transaction2 config, Object failure) {
        this.flags = flags;
        this.config = config;
        this.failure = failure;
    }

    @Override
    public final String toString() {
        // Flagged when the check found a failure.
        return FontUtils.describeWithArgs(this, new Object[]{flags, config, failure}, failure != null);
    }
}
