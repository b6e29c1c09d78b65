/*
 * Predicate on a terminal state that ignores its argument. It is true only when the owning flow's
 * payment type is PAYMENT, so any other payment type gives false.
 */
package transaction;

import app.callback.PaymentType;
import id.TerminalState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentTypeCheck extends Lambda implements Function1 {
    public final TransactionFlow owner;

    public PaymentTypeCheck(TransactionFlow owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        TerminalState it = (TerminalState) event;
        return this.owner.getPaymentType() == PaymentType.PAYMENT;
    }
}
