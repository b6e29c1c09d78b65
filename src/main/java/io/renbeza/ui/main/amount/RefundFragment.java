/*
 * AmountFragment fixed to AmountMode.REFUND by its no-argument constructor.
 */
package io.renbeza.ui.main.amount;

public final class RefundFragment extends AmountFragment {
    public RefundFragment() {
        super(AmountMode.REFUND);
    }
}
