/*
 * Reducer for a holder event. It stores the event's token handle in the transaction and writes the
 * current time into one snapshot timestamp field, returning the copy.
 */
package transaction;

import app.sam.TokenHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResetTimestampStep extends Lambda<Transaction2> implements Function2<Transaction2, Event.Holder, Transaction2> {
    public static final ResetTimestampStep INSTANCE = new ResetTimestampStep();

    public ResetTimestampStep() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 a, Event.Holder holder) {
        TokenHandle b_1 = holder.source;
        // The time is read on every call, so applying the event again gives a new timestamp.
        return Transaction2.copyWith(a, TransactionFlow2.copy$default(a.snapshot, null, null, 0L, System.currentTimeMillis(), 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, null, false, null, null, 67108847), null, b_1, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -35, 3);
    }
}
