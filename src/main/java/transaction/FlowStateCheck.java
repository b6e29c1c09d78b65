/*
 * Predicate on a terminal state that ignores the state itself and returns whether the owning
 * flow's host configuration reports an active auth state.
 */
package transaction;

import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlowStateCheck extends Lambda implements Function1 {
    public final TransactionFlow owner;

    public FlowStateCheck(TransactionFlow owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        TerminalState it = (TerminalState) event;
        return this.owner.hostConfig.getAuthState().isActive();
    }
}
