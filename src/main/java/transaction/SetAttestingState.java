/*
 * Reducer for a Prompt event that moves the transaction to ATTESTING when the prompt asks for
 * attestation and to PROCESSING_SDK otherwise. The chosen status goes through resolveAction, and
 * the resulting status and pending value are copied into a new transaction.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;

public final class SetAttestingState extends kotlin.jvm.internal.Lambda<transaction.Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, PaymentEvent.Prompt, Transaction2> {
    public static final SetAttestingState INSTANCE = new SetAttestingState();
    public SetAttestingState() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 flow, PaymentEvent.Prompt input) {
        // attesting is compared with true, so a null value selects PROCESSING_SDK.
        final kotlin.Pair<PaymentState.Status, PaymentState.Snapshot.Pending> action = TransactionFlowKt.resolveAction(flow, input.attesting == true ? PaymentState.Status.ATTESTING : PaymentState.Status.PROCESSING_SDK);
        final PaymentState.Status status2 = action.getFirst();
        final PaymentState.Snapshot.Pending pending = action.getSecond();
        // Only status and pending are passed as real snapshot values, with the same argument
        // pattern and integers as the backend reducer.
        return Transaction2.copyWith(flow, TransactionFlow2.copy(flow.snapshot, status2,  null,  0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0,  null,  null,  null,  null,  null,  null,  null,  null, pending, false,  null,  null, 65011709),  null,  null,  null,  null,  null, 0,  null,  null,  null, 0, 0, 0, 0, 0,  null,  null, 0L,  null, false, 0,  null,  null,  null,  null,  null,  null,  null,  null,  null,  null, -3, 3);
    }
}
