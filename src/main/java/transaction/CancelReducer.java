package transaction;

/**
 * Reducer for Event.Cancel, which (re)opens the PIN entry (its effect is PinRetryStep, guarded by
 * PendingCheck). Each entry counts as one more PIN attempt: batchSize is the attempt number the
 * effect shows (above one: "invalid PIN") and records as pin_attempts. The entry gets its own PIN
 * controller (the transaction's flow field), which the effect launches the PIN pad with; the PIN
 * pad's card data (BackendModeReducer) drops it again, so the guard takes the next entry.
 */
public final class CancelReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Cancel, Transaction2> {
    public static final CancelReducer INSTANCE = new CancelReducer();
    public CancelReducer() { super(2); }
    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Cancel event) {
        // Only bits 15 (batchSize) and 31 (the PIN controller) of the first mask are cleared: every
        // other field is kept.
        return Transaction2.copyWith$default(txContext, null, null, null, null, null, null, 0, null, null, null, 0, 0, txContext.batchSize + 1, 0, 0,
                null, null, 0L, null, false, 0, null, null, null, null, null, null, null, new PinController(txContext), null, null, -32769 & Integer.MAX_VALUE, 3);
    }
}
