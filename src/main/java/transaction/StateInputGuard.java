package transaction;

import app.flow2.Mode;

public final class StateInputGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.StateInput, Mode, Boolean> {
    public static final StateInputGuard INSTANCE = new StateInputGuard();
    public StateInputGuard() { super(3); }

    /**
     * Guard for Event.StateInput. The card read starts only while the kernel has no result yet and the transaction is not settled.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.StateInput flowInput, Mode meta) {
        return txContext.parent == null && !txContext.isSettled();
    }
}
