/*
 * A shared predicate over terminal states that accepts every state, null included, because the
 * argument is never read.
 */
package transaction;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewIdleCheck extends Lambda<java.lang.Boolean> implements Function1<TerminalState, Boolean> {
    public static final NewIdleCheck instance = new NewIdleCheck();

    public NewIdleCheck() {
        super(1);
    }

    @Override
    public final Boolean invoke(TerminalState terminalState) {
        return true;
    }
}
