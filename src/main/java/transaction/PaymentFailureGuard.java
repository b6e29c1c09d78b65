package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;

public final class PaymentFailureGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, PaymentEvent.Failure, Mode, Boolean> {
    public static final PaymentFailureGuard INSTANCE = new PaymentFailureGuard();
    public PaymentFailureGuard() { super(3); }

    /**
     * Guard for PaymentEvent.Failure (the screen re-attaches its activity). It passes while a session exists and the transaction is not settled.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, PaymentEvent.Failure flowInput, Mode meta) {
        return txContext.session != null && !txContext.isSettled();
    }
}
