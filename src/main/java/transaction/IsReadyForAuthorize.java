/*
 * Guard for a Pong event that answers true only when three conditions on the transaction hold
 * together; the event and mode arguments are not read.
 */
package transaction;

import app.flow2.Mode;
import app.parser.ResponseMappers;

public final class IsReadyForAuthorize extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.Pong, Mode, Boolean> {
    public static final IsReadyForAuthorize INSTANCE = new IsReadyForAuthorize();
    public IsReadyForAuthorize() { super(3); }

    @Override
    public final Boolean invoke(Transaction2 txContext, Event.Pong flowInput, Mode meta) {
        // All three must hold: the mapper reports online capability, no timer is set, and the
        // parent outcome is classified as completed; a pending timer alone makes the result false.
        final boolean authOnline = ResponseMappers.isOnlineCapable(txContext) == true && txContext.hasTimer() != true && ResultClassifier.isCompletedOutcome(txContext.parent) == true;
        return authOnline;
    }
}
