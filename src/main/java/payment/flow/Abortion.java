/*
 * A Fault recording which Deployment aborted a flow and why. Both parts are required, and toString
 * prints them as "aborter: reason".
 */
package payment.flow;

import app.payment2.Deployment;
import kotlin.jvm.internal.Intrinsics;

public final class Abortion implements Fault {

    public final Object reason;
    public final Deployment aborter;

    public Abortion(Deployment aborter, Object reason) {
        // A null reason or a null aborter throws at construction; the reason is checked first.
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(aborter, "aborter");
        this.reason = reason;
        this.aborter = aborter;
    }

    @Override
    public final String toString() {
        return this.aborter + ": " + this.reason;
    }
}
