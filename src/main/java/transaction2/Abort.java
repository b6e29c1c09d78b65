/*
 * A signal recording why a flow was aborted and which deployment aborted it. Both values must be
 * non-null, and toString renders them as "aborter: reason".
 */
package transaction2;

import app.payment2.Deployment;

public final class Abort implements Signal {
    public final Object reason;
    public final Deployment aborter;

    public Abort(Deployment aborter, Object reason) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aborter, "aborter");
        this.reason = reason;
        this.aborter = aborter;
    }

    @Override
    public final String toString() {
        return aborter + ": " + reason;
    }
}
