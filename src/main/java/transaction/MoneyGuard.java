package transaction;

import app.flow2.Mode;

public final class MoneyGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.Amount, Mode, Boolean> {
    public static final MoneyGuard INSTANCE = new MoneyGuard();
    public MoneyGuard() { super(3); }

    /**
     * Guard for Event.Amount. A (late) amount is taken only before the kernel has a card result.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.Amount flowInput, Mode meta) {
        return txContext.parent == null && !txContext.isSettled();
    }
}
