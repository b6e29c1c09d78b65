/*
 * Reducer for a count event. It passes the event's count to Transaction2.copyWith, with null, zero
 * or false for every other argument. The mask -524289 has every bit set except bit 19 (524288).
 */
package transaction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultCopyFunction extends Lambda<Transaction2> implements Function2<Transaction2, Event.Count, Transaction2> {
    public static final ResultCopyFunction INSTANCE = new ResultCopyFunction();

    public ResultCopyFunction() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 transaction, Event.Count event) {
        return Transaction2.copyWith(
            transaction,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            0,
            0,
            0,
            null,
            event.count,
            0L,
            null,
            false,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            -524289,
            3
        );
    }
}
