package transaction;

/**
 * Reducer for Event.Cancel, which (re)opens the PIN entry (its effect is PinRetryStep, guarded by
 * PendingCheck). Each entry counts as one more PIN attempt: batchSize is the attempt number the
 * effect shows (above one: "invalid PIN") and records as pin_attempts.
 */
public final class CancelReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Cancel, Transaction2> {
    public static final CancelReducer INSTANCE = new CancelReducer();
    public CancelReducer() { super(2); }
    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Cancel event) {
        // Only bit 15 (batchSize) of the first mask is cleared: every other field is kept.
        return Transaction2.copyWith$default(txContext, null, null, null, null, null, null, 0, null, null, null, 0, 0, txContext.batchSize + 1, 0, 0,
                null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -32769, 3);
    }
}
