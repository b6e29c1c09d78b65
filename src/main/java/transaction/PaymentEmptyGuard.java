package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;

public final class PaymentEmptyGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, PaymentEvent.Empty, Mode, Boolean> {
    public static final PaymentEmptyGuard INSTANCE = new PaymentEmptyGuard();
    public PaymentEmptyGuard() { super(3); }

    /**
     * Guard for PaymentEvent.Empty. The state report is built only while the transaction is not settled.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, PaymentEvent.Empty flowInput, Mode meta) {
        return !txContext.isSettled();
    }
}
