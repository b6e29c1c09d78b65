/*
 * Event recording which Deployment aborted a flow and why; it is also a FlowAbort.
 */
package app.callback;

import app.payment2.Deployment;

public final class Aborted implements Event, app.flow.FlowAbort {
    public final Object reason;
    public final Deployment aborter;

    /**
     * Kotlin's intrinsic check throws on a null reason or aborter before either field is set.
     */
    public Aborted(Deployment aborter, Object reason) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aborter, "aborter");
        this.reason = reason;
        this.aborter = aborter;
    }

    @Override
    public final String toString() {
        // Prints the aborter, a colon and space, then the reason.
        return this.aborter + ": " + this.reason;
    }
}
