package transaction;

import app.flow2.Mode;

public final class PinInputGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.PinInput, Mode, Boolean> {
    public static final PinInputGuard INSTANCE = new PinInputGuard();
    public PinInputGuard() { super(3); }

    /**
     * Guard for Event.PinInput. The PIN is checked only once the kernel has given a card result.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.PinInput flowInput, Mode meta) {
        return txContext.parent != null && !txContext.isSettled();
    }
}
