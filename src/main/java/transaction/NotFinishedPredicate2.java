/*
 * Predicate that is true whenever the owning manager says it should not resume; the terminal state
 * passed in is ignored.
 */
package transaction;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotFinishedPredicate2 extends Lambda<java.lang.Boolean> implements Function1<TerminalState, Boolean> {

    public final TransactionManager owner;

    public NotFinishedPredicate2(TransactionManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Boolean invoke(TerminalState it) {
        return !owner.shouldResume();
    }
}
