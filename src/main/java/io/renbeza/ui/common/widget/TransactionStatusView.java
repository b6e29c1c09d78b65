/*
 * Compact status badge for a transaction: one text view whose label, text colour and background
 * tint come from the status that PaymentUtilsKt derives from the transaction. The constructor
 * inflates the layout and builds the binding; setTransaction redraws the badge and then stores the
 * value.
 */
package io.renbeza.ui.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.TransactionStatusViewBinding;


import io.renbeza.ui.common.R;

import app.payment2.Transaction2;

import app.payment.ui.DialogUtilsKt;
import app.payment.ui.PaymentUtilsKt;
import app.payment.ui.TransactionStatus;

import androidx.viewbinding.ViewBindings;

public final class TransactionStatusView extends ConstraintLayout {
    public final TransactionStatusViewBinding binding;
    private Transaction2 transaction;

    public TransactionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_transaction_status, this);
        // If the status text view is missing from the layout, construction fails with a
        // NullPointerException naming its resource id.
        int id = R.id.status;
        TextView status = (TextView) ViewBindings.findChildViewById(this, id);
        if (status != null) {
            binding = new TransactionStatusViewBinding(this, status);
        } else {
            String name = super.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }

    public final Transaction2 getTransaction() {
        return this.transaction;
    }

    public final void setTransaction(Transaction2 value) {
        // A null transaction is ignored: the badge keeps its previous look, and getTransaction
        // keeps returning the previous value.
        if (value == null) {
            return;
        }

        TransactionStatusViewBinding binding = this.binding;
        TransactionStatus status = PaymentUtilsKt.getTransactionStatus(value);
        // The colours are theme attributes, resolved against the context's theme before use.
        binding.status.setTextColor(DialogUtilsKt.getThemeAttrValue(getContext(), status.getTextColor()));
        binding.status.setText(getContext().getString(status.getLabelId()));
        View statusView = binding.status;
        ColorStateList backgroundTint;
        // Paid status keeps the default background
        if (status == TransactionStatus.PAID) {
            // Null removes any tint, so a paid status shows the view's own background, while other
            // statuses get their theme-resolved background colour.
            backgroundTint = null;
        } else {
            backgroundTint = ColorStateList.valueOf(DialogUtilsKt.getThemeAttrValue(getContext(), status.getBackgroundColor()));
        }

        statusView.setBackgroundTintList(backgroundTint);
        this.transaction = value;
    }
}
