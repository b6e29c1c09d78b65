package login.flow;

import payment.flow.Problem;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.flow2.Mode;

/**
 * Returns the keepAlive (lgn_locked) flag of the old state's core. The request and mode arguments are ignored.
 */
public final class StateFieldSelector extends Lambda implements Function3 {
    public static final StateFieldSelector INSTANCE = new StateFieldSelector();

    public StateFieldSelector() {
        super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LoginFlow old = (LoginFlow) p1;
        Problem.Message2 request = (Problem.Message2) p2;
        Mode mode = (Mode) p3;
        return old.core.keepAlive;
    }
}
