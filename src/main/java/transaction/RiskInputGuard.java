package transaction;

import app.flow2.Mode;

public final class RiskInputGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.RiskInput, Mode, Boolean> {
    public static final RiskInputGuard INSTANCE = new RiskInputGuard();
    public RiskInputGuard() { super(3); }

    /**
     * Guard for Event.RiskInput. It passes while the kernel result the risk check was made on is still there.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.RiskInput flowInput, Mode meta) {
        return txContext.parent != null;
    }
}
