/*
 * Three-argument guard over a session, a Navigation.Next outcome and a mode. It returns true only
 * when the session holder is enabled and the session has a non-null origin. The outcome and mode
 * are cast but never read.
 */
package config.flow;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import transaction2.Outcome;

public final class EnabledFlowPredicate
extends Lambda
implements Function3 {
    public static final EnabledFlowPredicate INSTANCE = new EnabledFlowPredicate();

    public EnabledFlowPredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Session session = (Session) o;
        Outcome.Navigation.Next next = (Outcome.Navigation.Next) o1;
        Mode mode = (Mode) o2;
        return session.holder.isEnabled && session.origin != null;
    }
}
