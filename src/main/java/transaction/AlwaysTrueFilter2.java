/*
 * A predicate over TerminalState: invoke casts its argument and returns true for every state, so a
 * filter using it keeps everything.
 */
package transaction;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFilter2 extends Lambda implements Function1 {
    public static final AlwaysTrueFilter2 INSTANCE = new AlwaysTrueFilter2();

    public AlwaysTrueFilter2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TerminalState state = (TerminalState) obj;
        return Boolean.TRUE;
    }
}
