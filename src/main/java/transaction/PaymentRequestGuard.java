package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;

public final class PaymentRequestGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, PaymentEvent.Request, Mode, Boolean> {
    public static final PaymentRequestGuard INSTANCE = new PaymentRequestGuard();
    public PaymentRequestGuard() { super(3); }

    /**
     * Guard for PaymentEvent.Request (the passcode prompt). It passes while the transaction is not settled.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, PaymentEvent.Request flowInput, Mode meta) {
        return !txContext.isSettled();
    }
}
