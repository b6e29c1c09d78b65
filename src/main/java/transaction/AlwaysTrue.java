/*
 * A shared predicate over a terminal state that answers true for every input, null included,
 * because the argument is never read.
 */
package transaction;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrue extends Lambda<java.lang.Boolean> implements Function1<TerminalState, Boolean> {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    public AlwaysTrue() {
        super(1);
    }

    @Override
    public final Boolean invoke(TerminalState terminalState) {
        return true;
    }
}
