/*
 * Lists the statuses getTransactionStatus can return. Each one carries a label string resource and
 * two theme color attributes, one for the background and one for the text. The constructor takes
 * label, background and text in that order, which differs from the order the fields are declared.
 * PAID alone pairs a light background with dark text; every other status uses light text.
 */
package app.payment.ui;

import io.renbeza.ui.common.R;

public enum TransactionStatus {
    PAID(R.string.common_paid_label, R.attr.colorLight100, R.attr.colorDark100),
    REFUNDED(R.string.common_refunded_label, R.attr.colorWarning100, R.attr.colorLight100),
    PENDING(R.string.common_pending_label, R.attr.colorDark50, R.attr.colorLight100),
    DECLINED(R.string.common_declined_label, R.attr.colorDanger100, R.attr.colorLight100),
    FAILED(R.string.common_failed_label, R.attr.colorDanger100, R.attr.colorLight100),
    CANCELLED(R.string.common_cancelled_label, R.attr.colorDark100, R.attr.colorLight100),
    ABORTED(R.string.common_abort_label, R.attr.colorDark100, R.attr.colorLight100);
    
    public final int backgroundColor;
    public final int labelId;
    public final int textColor;

    TransactionStatus(int labelId, int backgroundColor, int textColor) {
        this.labelId = labelId;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getLabelId() {
        return this.labelId;
    }

    public final int getTextColor() {
        return this.textColor;
    }
}
