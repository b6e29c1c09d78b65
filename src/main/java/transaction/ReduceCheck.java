/*
 * Predicate that compares the transaction's mode with the given mode: REDUCE must match mode 1,
 * and any other mode must match 2. For example, Mode.REDUCE with txn.mode 2 gives false. The
 * application-list event is not read.
 */
package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ReduceCheck extends Lambda implements Function3 {

    public static final ReduceCheck instance = new ReduceCheck();

    public ReduceCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object context, Object eventx, Object job) {
        Transaction2 txn = (Transaction2) context;
        PaymentEvent.ApplicationList input = (PaymentEvent.ApplicationList) eventx;
        Mode mode = (Mode) job;
        return txn.mode == (mode == Mode.REDUCE ? 1 : 2);
    }
}
