/*
 * Guard that passes when the flow context is active, a policy is set, and either the mode is
 * PRODUCE or a snapshot exists; the event argument is not read.
 */
package config.flow;

import app.flow2.Mode;

public final class ReadyToFinishCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final static ReadyToFinishCheck INSTANCE = new ReadyToFinishCheck();

    public ReadyToFinishCheck() {
        super(3);
    }

    @Override
    public Object invoke(Object  receiver, Object  event, Object  mode) {
        Session session = (Session) receiver;

        boolean z = session.config.active;
        boolean z2 = z && session.policy != null;
        if (z2 && (mode == Mode.PRODUCE || session.snapshot != null)) {
            return true;
        }

        return false;
    }

}
