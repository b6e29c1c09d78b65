/*
 * Moves a transaction into backend processing. resolveAction turns that status into a pair of the
 * status and the pending step to use, and both are written into a copy of the snapshot. The
 * returned transaction also carries maxRetries raised by one.
 */
package transaction;

import app.callback.PaymentState;
import event.BackendRequest;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackendProcessingUpdater extends Lambda implements Function2 {

    public static final BackendProcessingUpdater instance = new BackendProcessingUpdater();

    public BackendProcessingUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object context, Object event) {
        Transaction2 txn = (Transaction2) context;
        BackendRequest input = (BackendRequest) event;
        Pair ct = TransactionFlowKt.resolveAction(txn, PaymentState.Status.PROCESSING_BACKEND);
        PaymentState.Status state = (PaymentState.Status) ct.getFirst();
        PaymentState.Snapshot.Pending step = (PaymentState.Snapshot.Pending) ct.getSecond();

        // maxRetries + 1 is taken from the incoming transaction, so each call counts up from the
        // previous value; for example, 2 becomes 3.
        return Transaction2.copyWith$default(txn,
                TransactionFlow2.copy$default(txn.snapshot, state, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null,
                step, false, null, null, 65011709), null, null, null, null, null, 0, null, null, null, txn.maxRetries + 1, 0, 0, 0,
                0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -8195, 3);
    }
}
