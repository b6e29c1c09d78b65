/*
 * Tests a TerminalState for not being busy and returns the answer as a boxed Boolean;
 * ActivationReducer passes this predicate to the activation check.
 */
package login.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import id.TerminalState;

public final class NotBusyPredicate extends Lambda implements Function1 {
    public static final NotBusyPredicate INSTANCE = new NotBusyPredicate();

    public NotBusyPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object s) {
        return !((TerminalState) s).getBusy();
    }
}
