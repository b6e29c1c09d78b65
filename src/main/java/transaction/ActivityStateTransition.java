/*
 * Updates a transaction from a request in one of two ways: a local request's snapshot is folded
 * into a copied flow, while any other request's key becomes the awaiting value.
 */
package transaction;

import transaction.Event.Request;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.callback.PaymentState;

/**
 * Stateless two-argument transition shared through INSTANCE; it returns an updated copy of the
 * Transaction2 built from the incoming FlowRequest.
 */
public final class ActivityStateTransition extends Lambda implements Function2 {
    public static final ActivityStateTransition INSTANCE = new ActivityStateTransition();

    public ActivityStateTransition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 transactionContext = (Transaction2) obj;
        Request flowRequest = (Request) obj2;
        // Only a local request's key is used as a snapshot; for a non-local request flowContext is
        // null even when key is set.
        PaymentState.Snapshot flowContext = flowRequest.local ? flowRequest.key : null;
        PaymentState.Snapshot.Awaiting awaiting;
        int mask;
        TransactionFlow2 flow;
        // Non-local case: no flow is built and the key becomes the awaiting value.
        if (flowContext == null) {
            awaiting = flowRequest.key;
            mask = -129;
            flow = null;
        } else {
            // Copies the current flow, taking the incoming snapshot's status and storing the
            // snapshot itself.
            flow = TransactionFlow2.copy$default(transactionContext.snapshot, flowContext.status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, flowContext, true, null, null, 60817405);
            mask = -3;
            awaiting = null;
        }
        return Transaction2.copyWith$default(transactionContext, flow, null, null, null, awaiting, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, mask, 3);
    }
}
