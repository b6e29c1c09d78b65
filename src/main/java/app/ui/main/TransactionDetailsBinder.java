/*
 * Function that fills the transaction details binding from a Transaction2; a null transaction
 * changes nothing. It sets amount texts formatted with the view model's locale, along with type,
 * location, note, origin and id, and it groups the card number in fours. It shows the
 * preview-receipt menu item only when a payment method exists. It shows the request id and
 * reference number rows only when their values are present. It reads the fragment's binding, menu
 * and view model, so the fragment must still hold its binding.
 */
package app.ui.main;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.databinding.TransactionDetailsBinding;
import app.payment.ui.DialogUtilsKt;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Transaction2;
import app.payment3.Money;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.renbeza.ui.common.widget.LabelValueView;
import io.renbeza.ui.main.R;
import io.renbeza.ui.main.details.TransactionDetailsFragment;

import java.util.ArrayList;
import java.util.UUID;

public final class TransactionDetailsBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsBinder(TransactionDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Transaction2 transaction = (Transaction2) p0;
        TransactionDetailsFragment details = this.fragment;

        // A null transaction leaves every view as it was.
        if (transaction == null) {
            details.getClass();
        } else {
            androidx.viewbinding.ViewBinding holder = details.binding;
            // Throws when the fragment holds no binding.
            Intrinsics.checkNotNull(holder);
            TransactionDetailsBinding binding = (TransactionDetailsBinding) holder;
            binding.cardIcon.setImageResource(PaymentUtilsKt.getTransactionCardIconRes(transaction));
            binding.amount.setValue(PaymentUtilsKt.formatAmount(transaction, details.getViewModel().config.getLocale()));
            binding.currencyAmount.setValue(PaymentUtilsKt.formatCurrencyAmount(transaction, details.getViewModel().config.getLocale()));
            TextView locationView = binding.merchantLocation;
            Money location = transaction.getMerchantLocation();
            locationView.setText(app.payment2.Money.formatWithDefaults(location, null, 3));
            LabelValueView typeView = binding.transactionType;
            Transaction2.TransactionType type = transaction.getType();
            Context context = details.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            typeView.setValue(DialogUtilsKt.paymentLabel(type, context));
            TextView cardNumberView = binding.cardNumber;
            String cardNumber = transaction.getCardNumber();
            String formatted;

            if (cardNumber != null) {
                int length = cardNumber.length();
                // Capacity is the group count rounded up; for example, 10 characters give 2 + 1 =
                // 3.
                int groups = length / 4;
                int rest;
                if (length % 4 == 0) {
                    rest = 0;
                } else {
                    rest = 1;
                }

                ArrayList<String> parts = new ArrayList<>(groups + rest);
                int start = 0;

                // split the number into groups of four characters
                while (start >= 0 && start < length) {
                    int next = start + 4;
                    int end;
                    // The last group is cut at length, and the next >= 0 test guards against start
                    // + 4 overflowing. For example, 1234567890 splits at 0-4, 4-8 and 8-10 and
                    // prints as 1234 5678 90.
                    if (next >= 0 && next <= length) {
                        end = next;
                    } else {
                        end = length;
                    }

                    CharSequence part = cardNumber.subSequence(start, end);
                    Intrinsics.checkNotNullParameter(part, "it");
                    parts.add(part.toString());
                    start = next;
                }

                // The groups are joined by single spaces with no prefix or suffix; a limit of -1
                // means no limit, so the ellipsis text is never added.
                formatted = kotlin.collections.CollectionsKt.joinToString(parts, " ", "", "", -1, "...", null);
            } else {
                // A missing number shows a masked placeholder in the same grouped form.
                formatted = "**** **** **** ****";
            }
            cardNumberView.setText(formatted);

            LabelValueView idView = binding.transactionId;
            String id = transaction.getId().toString();
            Intrinsics.checkNotNullExpressionValue(id, "transaction.id.toString()");
            idView.setValue(id);

            MenuItem previewItem = null;
            Menu menu = details.menu;
            // If the menu is not created yet, no item is changed.
            if (menu != null) {
                previewItem = menu.findItem(R.id.preview_receipt);
            }

            if (previewItem != null) {
                previewItem.setVisible(transaction.getPaymentMethod() != null);
            }

            binding.note.setValue(transaction.getNote());

            // A null auth code is shown as empty text, and its row is hidden further down.
            String authCode = transaction.getAuthCode();
            if (authCode == null) {
                authCode = "";
            }
            binding.referenceNumber.setValue(authCode);

            binding.origin.setValue(transaction.getOrigin());

            binding.transactionSummary.setTransaction(transaction);
            View requestIdView = binding.requestId;
            Intrinsics.checkNotNullExpressionValue(requestIdView, "requestId");
            UUID parentId = transaction.getParentId();
            int shown;
            // The request id is written only when a parent id exists.
            if (parentId != null) {
                LabelValueView requestId = binding.requestId;
                String parentText = parentId.toString();
                Intrinsics.checkNotNullExpressionValue(parentText, "it.toString()");
                requestId.setValue(parentText);
                shown = 1;
            } else {
                shown = 0;
            }

            // 0 and 8 are View.VISIBLE and View.GONE, so the request id row shows only when a
            // parent id was written.
            int visibility;
            if (shown != 0) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            requestIdView.setVisibility(visibility);

            View referenceNumberView = binding.referenceNumber;
            Intrinsics.checkNotNullExpressionValue(referenceNumberView, "referenceNumber");
            String reference = transaction.getAuthCode();
            boolean blank;
            // Visible only for a non-null, non-blank auth code; blank ^ true is the same as
            // !blank.
            if (reference != null) {
                if (!kotlin.text.StringsKt.isBlank(reference)) {
                    blank = false;
                } else {
                    blank = true;
                }
            } else {
                blank = true;
            }

            if (blank ^ true) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            referenceNumberView.setVisibility(visibility);
        }

        return kotlin.Unit.INSTANCE;
    }
}
