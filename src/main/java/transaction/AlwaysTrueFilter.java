/*
 * Predicate over a TerminalState that accepts every input; the shared INSTANCE can be passed
 * wherever a one-argument Boolean function is expected.
 */
package transaction;

import id.TerminalState;

public final class AlwaysTrueFilter extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function1<TerminalState, Boolean> {
    public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter();
    public AlwaysTrueFilter() { super(1); }

    @Override
    public final Boolean invoke(TerminalState state) {
        // The state is never read, so a null state also yields true.
        return Boolean.TRUE;
    }
}
