package transaction;

import dh.Function1;
import eh.Lambda;
import id.TerminalState;

/**
 * Filter that accepts every terminal state, for callers that need no restriction.
 */
public final class AlwaysTrueFilter extends Lambda implements Function1<TerminalState, Boolean> {
    public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter();
    public AlwaysTrueFilter() { super(1); }

    @Override
    public final Boolean invoke(TerminalState state) {
        return Boolean.TRUE;
    }
}
