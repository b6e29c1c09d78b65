/*
 * Predicate on a terminal state that ignores its argument and returns the negation of the owning
 * manager's shouldResume, so it is true when shouldResume is false.
 */
package transaction;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResumeDisabledCheck extends Lambda implements Function1 {
    public final TransactionManager owner;

    public ResumeDisabledCheck(TransactionManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        TerminalState it = (TerminalState) event;
        return this.owner.shouldResume() ^ true;
    }

}
