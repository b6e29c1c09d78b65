package transaction;

/**
 * Reducer for Event.Mode: the transaction continues in the event's processing mode (0: back to the
 * kernel; 1: card selection).
 */
public final class ModeReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Mode, Transaction2> {
    public static final ModeReducer INSTANCE = new ModeReducer();
    public ModeReducer() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Mode event) {
        if (txContext.mode == event.value) {
            return txContext;
        }
        // Only bit 17 (mode) of the first mask is cleared: every other field is kept.
        return Transaction2.copyWith$default(txContext, null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, event.value,
                null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -131073, 3);
    }
}
