package transaction;

/**
 * Reducer for Event.Config (guarded by AbortableCheck): before the transaction is looked up at the
 * host again, the state the host reported with the abort replaces the one the session record
 * holds. Without a reported state, or without a record, the record stays as it is. An abort (one
 * with its aborter, e.g. the PIN cancelled on the pad) also ends the prompts the backend asked
 * for: the PIN flags (timeoutSecs) are cleared, so the state looked up decides the outcome
 * (TransactionFlowStep97 examines it only without bit 2).
 */
public final class ConfigReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Config, Transaction2> {
    public static final ConfigReducer INSTANCE = new ConfigReducer();
    public ConfigReducer() { super(2); }
    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Config config) {
        DeviceRecord record = txContext.session;
        if (config.aborter != null && txContext.timeoutSecs != 0) {
            // Only bit 14 (the PIN flags) of the first mask is cleared.
            txContext = Transaction2.copyWith$default(txContext, null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0,
                    null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -16385, 3);
        }
        if (config.state == null || record == null || record.state == config.state) {
            return txContext;
        }
        // Flags 536870910 take only the state from here; the record keeps every other value.
        DeviceRecord updated = DeviceRecord.copy(record, config.state, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 536870910);
        // Only bit 4 (session) of the first mask is cleared: every other field is kept.
        return Transaction2.copyWith$default(txContext, null, updated, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0,
                null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -17, 3);
    }
}
