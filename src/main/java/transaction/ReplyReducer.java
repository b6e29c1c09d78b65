package transaction;

/**
 * Reducer for Event.Complete, the kernel's reply with the card data (guarded by KernelReadyCheck).
 * A failure the reply carries is kept as the reversal: ProcessKernelStep passes it on when it
 * finalizes the transaction at the host, and the Completed reducer (ProcessingResolver) counts the
 * transaction as failed while one is set. A reply without a failure clears an earlier one.
 */
public final class ReplyReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Complete, Transaction2> {
    public static final ReplyReducer INSTANCE = new ReplyReducer();
    public ReplyReducer() { super(2); }
    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Complete reply) {
        if (txContext.reversal == reply.failure) {
            return txContext;
        }
        // Only bit 27 (reversal) of the first mask is cleared: every other field is kept.
        return Transaction2.copyWith$default(txContext, null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0,
                null, null, 0L, null, false, 0, null, null, null, reply.failure, null, null, null, null, null, null, -134217729, 3);
    }
}
