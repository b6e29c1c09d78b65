/*
 * Gate for flow steps: reducing is always allowed, and any other mode is allowed only once the
 * current step is a successful snapshot.
 */
package transaction;

import app.flow2.Mode;
import app.callback.PaymentState;
import app.callback.Step;

public final class ReduceAllowedCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ReduceAllowedCheck INSTANCE = new ReduceAllowedCheck();

    public ReduceAllowedCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 transactionContext = (Transaction2) obj;
        Mode mode = (Mode) obj3;
        if (mode == Mode.REDUCE) {
            return Boolean.TRUE;
        }
        // otherwise only allowed once the current step is a successful snapshot
        Step step = transactionContext.getStep();
        // Every non-null step is cast to PaymentState.Snapshot, so a step of another type throws
        // ClassCastException here, while a null step simply gives false.
        return Boolean.valueOf(step != null && ((PaymentState.Snapshot) step).successful);
    }
}
