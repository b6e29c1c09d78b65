/*
 * Reducer for an empty event that applies the PROCESSING_SDK status. resolveAction supplies the
 * status and the pending snapshot to store, and the copy also updates timeoutSecs.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProcessingStateUpdate extends Lambda<transaction.Transaction2> implements Function2<Transaction2, PaymentEvent.Empty, Transaction2> {
    public static final ProcessingStateUpdate INSTANCE = new ProcessingStateUpdate();

    public ProcessingStateUpdate() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 transaction, PaymentEvent.Empty event) {
        Pair<PaymentState.Status, PaymentState.Snapshot.Pending> action = TransactionFlowKt.resolveAction(transaction, PaymentState.Status.PROCESSING_SDK);
        // With clearFlag set, bit 16 of timeoutSecs is cleared, so 0x13 & -17 gives 0x03; without
        // it, timeoutSecs is kept as is.
        return Transaction2.copyWith(transaction, TransactionFlow2.copy$default(transaction.snapshot, action.getFirst(), null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, action.getSecond(), false, null, null, 65011709), null, null, null, null, null, 0, null, null, null, 0, event.clearFlag ? transaction.timeoutSecs & -17 : transaction.timeoutSecs, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -16387, 3);
    }
}
