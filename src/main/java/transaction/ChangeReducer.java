package transaction;

import app.callback.PaymentState;

/**
 * Reducer for Event.Change. A change with a time is only pending: its deadline is kept and the
 * status stays. A due change (no time; the effect sends it again once its time has come) moves the
 * status from "from" to "to", provided the transaction is still in "from".
 */
public final class ChangeReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Change, Transaction2> {
    public static final ChangeReducer INSTANCE = new ChangeReducer();
    public ChangeReducer() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Change change) {
        PaymentState.Status current = txContext.snapshot.state;
        boolean due = change.at == null;
        if (due && current != change.from) {
            // The status moved on meanwhile: the change no longer applies.
            return txContext;
        }
        TransactionFlow2 snapshot = due
                ? TransactionFlow2.copy(txContext.snapshot, change.to, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null,
                        null, null, null, null, null, false, null, null, -3)
                : txContext.snapshot;
        // Bits 1 (snapshot) and 18 (deadline) of the first mask are cleared: both are taken from here.
        return Transaction2.copyWith$default(txContext, snapshot, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0,
                change.at, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -262147, 3);
    }
}
