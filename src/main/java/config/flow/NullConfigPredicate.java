/*
 * Guard for ConnectEvent transitions that returns true only while the session has no policy. The
 * event and mode are cast, so a wrong type throws ClassCastException, but neither is read.
 */
package config.flow;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NullConfigPredicate
extends Lambda
implements Function3 {
    public static final NullConfigPredicate INSTANCE = new NullConfigPredicate();

    public NullConfigPredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Session session = (Session) o;
        SessionEvent.ConnectEvent connectEvent = (SessionEvent.ConnectEvent) o1;
        Mode mode = (Mode) o2;
        return session.policy == null;
    }
}
