package app.callback;

import app.payment2.Deployment;
import eh.Intrinsics;

/**
 * Event naming which deployment aborted and why; toString prints it as "aborter: reason".
 */
public final class Aborted implements Event {
    public final Object reason;
    public final Deployment aborter;

    public Aborted(Deployment aborter, Object reason) {
        Intrinsics.g(reason, "reason");
        Intrinsics.g(aborter, "aborter");
        this.reason = reason;
        this.aborter = aborter;
    }

    @Override
    public final String toString() {
        return this.aborter + ": " + this.reason;
    }
}
