/*
 * Applies an Attempt event by copying the transaction with an updated snapshot. The config becomes
 * the attempt's terminal when it has one, otherwise the transaction's config, and the attempt's
 * index is OR-ed into the mode.
 */
package transaction;

import transaction.Event.Attempt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StateCopyProcessor extends Lambda<Transaction2> implements Function2<Transaction2, Attempt, Transaction2> {

    public static final StateCopyProcessor INSTANCE = new StateCopyProcessor();

    public StateCopyProcessor() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 ctx, Attempt status) {
        // OR only adds bits, so earlier bits stay set. For example, mode 0b0100 with index 0b0001
        // gives 0b0101, and applying index 0b0100 again changes nothing.
        return Transaction2.copyWith(ctx, TransactionFlow2.copy$default(
                        ctx.snapshot, null, status.terminal != null ? status.terminal : ctx.config,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        ctx.snapshot.mode | status.index, 0, null, null,
                        null, null, null, null, null,
                        null, null, false, null, null,
                        67106811), null, null, null,
                null, null, 0, null, null,
                null, 0, 0, 0,
                0, 0, null, null, 0L, null,
                false, 0, null, null,
                null, null, null, null,
                null, null, null, null,
                -3, 3);
    }
}
