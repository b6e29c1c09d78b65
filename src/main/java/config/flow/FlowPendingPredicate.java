/*
 * Guard for NoneEvent transitions: true only when the session has a policy and is either not
 * closing or still has timeoutMs set. For example, a closing session with a policy but no
 * timeoutMs gives false.
 */
package config.flow;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FlowPendingPredicate
extends Lambda
implements Function3 {
    public static final FlowPendingPredicate INSTANCE = new FlowPendingPredicate();

    public FlowPendingPredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Session session = (Session) o;
        SessionEvent.NoneEvent noneEvent = (SessionEvent.NoneEvent) o1;
        Mode mode = (Mode) o2;
        return session.policy != null && (!session.closing || session.timeoutMs != null);
    }
}
