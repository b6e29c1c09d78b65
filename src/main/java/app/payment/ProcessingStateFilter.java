/*
 * Predicate that accepts a terminal state unless it is PROCESSING, CONFIGURING or AUTHENTICATING;
 * a null state is accepted, and LaunchTask passes the shared instance to its privilege check.
 */
package app.payment;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProcessingStateFilter extends Lambda implements Function1 {

    public static final ProcessingStateFilter instance = new ProcessingStateFilter();

    public ProcessingStateFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        TerminalState state = (TerminalState) value;
        return state != TerminalState.PROCESSING && state != TerminalState.CONFIGURING && state != TerminalState.AUTHENTICATING;
    }
}
