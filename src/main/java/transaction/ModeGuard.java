package transaction;

import app.flow2.Mode;

public final class ModeGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.Mode, Mode, Boolean> {
    public static final ModeGuard INSTANCE = new ModeGuard();
    public ModeGuard() { super(3); }

    /**
     * Guard for Event.Mode. The mode changes only while a session exists and the transaction is not settled.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.Mode flowInput, Mode meta) {
        return txContext.session != null && !txContext.isSettled();
    }
}
