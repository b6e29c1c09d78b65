/*
 * AmountFragment fixed to AmountMode.PAYMENT by its no-argument constructor.
 */
package io.renbeza.ui.main.amount;

public final class PaymentFragment extends AmountFragment {
    public PaymentFragment() {
        super(AmountMode.PAYMENT);
    }
}
