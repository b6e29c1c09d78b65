/*
 * Card view that shows a payment receipt: store header and address, date, time, amount, PAN,
 * surcharge and store-card rows, plus OK and e-mail buttons and a collapse arrow. The constructor
 * inflates the layout, checks every required child, builds the binding and installs no-op
 * callbacks. Callers fill it through setStore and either setTransaction or
 * setTransactionFlowModel, which both write the same rows through updateSurcharge and
 * updateStoreCard; only the flow-model path decides whether the e-mail button shows. setLocale
 * must run first, because both setters can read getLocale, which throws while locale is unset.
 */
package io.renbeza.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import click.CollapseClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import databinding.ReceiptViewBinding;



import app.callback.PaymentType;
import app.callback.PaymentState;

import app.ui.clicks2.ClickHandler;

import io.renbeza.ui.common.R;

import java.util.Locale;

import app.ui.listeners.ReceiptActionListener;

import app.parser.ResponseMappers;

import app.payment2.Record;
import app.payment2.Tier;
import app.payment2.Transaction2;

import app.payment2.Money;

import app.layout.CoreUtils;


import app.payment.ui.DialogUtilsKt;
import app.payment.ui.PaymentUtilsKt;

import androidx.viewbinding.ViewBindings;

public final class ReceiptView extends MaterialCardView {
    /**
     * Holds the child views found in the constructor. The details container is not part of it, so
     * toggleDetails looks that one up by id.
     */
    public final ReceiptViewBinding binding;
    /**
     * Set true only on the constructor's success path, once the binding and default callbacks
     * exist; a missing view throws before it is set.
     */
    public boolean initialized;
    /**
     * Last state passed to setTransactionFlowModel, stored after the rows are written;
     * setTransaction does not change it.
     */
    public PaymentState transactionFlowModel;
    public AlertDialog emailDialog;
    /**
     * Last value passed to setTransaction; setTransactionFlowModel renders its state's transaction
     * without updating this field.
     */
    public Transaction2 transaction;
    public Record store;
    /**
     * Mirrors the OK button label: read from the inflated layout, then kept equal to the button by
     * setOkButtonText.
     */
    public String okButtonText;
    /**
     * These callbacks start as the shared no-op singletons, so invoking one before the host sets
     * its own does nothing.
     */
    public kotlin.jvm.functions.Function0<?> onOkClick;
    public kotlin.jvm.functions.Function1<? super String, ?> onEmailSubmit;
    public kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onEmailDialogOpen;
    /**
     * Left unset by the constructor; getLocale throws until setLocale has run.
     */
    public Locale locale;

    public ReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Inflates view_receipt with this card as parent and attaches the children, so the lookups
        // below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_receipt, this);
        // Each nested check moves id to the next required view before searching, so on failure id
        // names the first missing view. For example, if date is absent, id is R.id.date when the
        // throw below runs.
        int id = R.id.amount;
        LabelValueView amount = (LabelValueView) ViewBindings.findChildViewById(this, id);
        if (amount != null) {
            id = R.id.card_details_container;
            // The details container is only checked for presence here and is not passed to the
            // binding.
            ConstraintLayout cardDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(this, id);
            if (cardDetailsContainer != null) {
                id = R.id.card_result_address;
                TextView cardResultAddress = (TextView) ViewBindings.findChildViewById(this, id);
                if (cardResultAddress != null) {
                    id = R.id.card_result_collapse;
                    ImageView cardResultCollapse = (ImageView) ViewBindings.findChildViewById(this, id);
                    if (cardResultCollapse != null) {
                        id = R.id.card_result_header;
                        TextView cardResultHeader = (TextView) ViewBindings.findChildViewById(this, id);
                        if (cardResultHeader != null) {
                            id = R.id.date;
                            LabelValueView date = (LabelValueView) ViewBindings.findChildViewById(this, id);
                            if (date != null) {
                                id = R.id.email_button;
                                MaterialButton emailButton = (MaterialButton) ViewBindings.findChildViewById(this, id);
                                if (emailButton != null) {
                                    id = R.id.ok_button;
                                    MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(this, id);
                                    if (okButton != null) {
                                        id = R.id.pan;
                                        LabelValueView pan = (LabelValueView) ViewBindings.findChildViewById(this, id);
                                        if (pan != null) {
                                            id = R.id.store_card;
                                            LabelValueView storeCard = (LabelValueView) ViewBindings.findChildViewById(this, id);
                                            if (storeCard != null) {
                                                id = R.id.surcharge;
                                                LabelValueView surcharge = (LabelValueView) ViewBindings.findChildViewById(this, id);
                                                if (surcharge != null) {
                                                    id = R.id.time;
                                                    LabelValueView time = (LabelValueView) ViewBindings.findChildViewById(this, id);
                                                    if (time != null) {
                                                        binding = new ReceiptViewBinding(this, amount, cardResultAddress, cardResultCollapse, cardResultHeader, date, emailButton, okButton, pan, storeCard, surcharge, time);
                                                        // Captures the label set in the layout, so
                                                        // getOkButtonText matches the button before any
                                                        // setter call.
                                                        okButtonText = okButton.getText().toString();
                                                        onOkClick = OkClickDefault.INSTANCE;
                                                        onEmailDialogOpen = EmailDialogOpenDefault.INSTANCE;
                                                        onEmailSubmit = EmailSubmitDefault.INSTANCE;
                                                        this.initialized = true;
                                                        // Rounds the card corners by the default corner
                                                        // radius dimension, which getDimension returns in
                                                        // pixels.
                                                        setRadius(this.getResources().getDimension(R.dimen.default_corner_radius));
                                                        // The collapse arrow, OK and e-mail buttons each get
                                                        // a listener built around this view, attached only
                                                        // after the binding and defaults are in place.
                                                        cardResultCollapse.setOnClickListener(new CollapseClickListener(this, 3));
                                                        okButton.setOnClickListener(new ClickHandler(this, 5));
                                                        emailButton.setOnClickListener(new ReceiptActionListener(0, this, context));
                                                        // Returning here skips the throw below, which is
                                                        // reached only when some lookup returned null.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing child by its resource name, taken from the id left by the failed
        // lookup.
        String resourceName = super.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static, so it needs only the binding. A non-null surcharge shows the row (0 is View.VISIBLE)
     * with the formatted amount; null hides it (8 is View.GONE) and leaves the old text in place.
     */
    public static void updateSurcharge(ReceiptViewBinding binding, Money surcharge) {
        if (surcharge != null) {
            LabelValueView surchargeView = binding.surcharge;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(surchargeView, "surcharge");
            surchargeView.setVisibility(0);
            binding.surcharge.setValue(Money.formatWithDefaults(surcharge, null, 3));
        } else {
            LabelValueView surchargeView = binding.surcharge;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(surchargeView, "surcharge");
            surchargeView.setVisibility(8);
        }

    }

    /**
     * Three-way display of the store-card flag: null hides the row, true shows the yes label in
     * the theme's success colour, and false shows the no label in its danger colour.
     */
    public final void updateStoreCard(ReceiptViewBinding binding, Boolean storeCard) {
        if (storeCard != null) {
            LabelValueView storeCardView = binding.storeCard;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeCardView, "storeCard");
            storeCardView.setVisibility(0);
            // kotlin.Pair of (label string, value colour attribute)
            kotlin.Pair<Integer, Integer> textAndColor;
            if (storeCard) {
                textAndColor = new kotlin.Pair<>(R.string.store_card_yes, R.attr.colorSuccess100);
            } else {
                textAndColor = new kotlin.Pair<>(R.string.store_card_no, R.attr.colorDanger100);
            }

            int text = ((Number) textAndColor.getFirst()).intValue();
            int color = ((Number) textAndColor.getSecond()).intValue();
            LabelValueView valueView = binding.storeCard;
            // The label is resolved through the view's context, so it follows the current
            // resources' language.
            String textValue = this.getContext().getString(text);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textValue, "context.getString(text)");
            valueView.setValue(textValue);
            valueView = binding.storeCard;
            Context context = this.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            // The colour is a theme attribute, so it is resolved against the context's theme into
            // an actual colour before it is applied.
            valueView.setValueColor(DialogUtilsKt.getThemeAttrValue(context, color));
        } else {
            LabelValueView storeCardView = binding.storeCard;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeCardView, "storeCard");
            storeCardView.setVisibility(8);
        }

    }

    /**
     * Acts as a lateinit accessor: it returns the stored locale or throws
     * UninitializedPropertyAccessException, so the throw null after that call is never reached.
     */
    public final Locale getLocale() {
        Locale locale = this.locale;
        if (locale != null) {
            return locale;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locale");
            throw null;
        }
    }

    public final String getOkButtonText() {
        return this.okButtonText;
    }

    /**
     * Narrows the wildcard-typed field to the concrete function type. The cast is unchecked, so no
     * type check runs on return.
     */
    @SuppressWarnings("unchecked")
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> getOnEmailDialogOpen() {
        return (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) this.onEmailDialogOpen;
    }

    @SuppressWarnings("unchecked")
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> getOnEmailSubmit() {
        return (kotlin.jvm.functions.Function1<String, kotlin.Unit>) this.onEmailSubmit;
    }

    public final kotlin.jvm.functions.Function0<?> getOnOkClick() {
        return this.onOkClick;
    }

    /** The e-mail dialog while it is open (the screens dismiss it with their view). */
    public final AlertDialog getDialog() {
        return this.emailDialog;
    }

    public final Record getStore() {
        return this.store;
    }

    public final Transaction2 getTransaction() {
        return this.transaction;
    }

    public final PaymentState getTransactionFlowModel() {
        return this.transactionFlowModel;
    }

    /**
     * Must be called before setTransaction, and before setTransactionFlowModel for states without
     * a transaction; null is rejected.
     */
    public final void setLocale(Locale locale) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locale, "<set-?>");
        this.locale = locale;
    }

    /**
     * Updates the button and the cached text together so getOkButtonText matches what is shown.
     */
    public final void setOkButtonText(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        binding.okButton.setText(value);
        this.okButtonText = value;
    }

    /**
     * Replaces the callback; the Kotlin null check rejects null here.
     */
    public final void setOnEmailDialogOpen(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onEmailDialogOpen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEmailDialogOpen, "<set-?>");
        this.onEmailDialogOpen = onEmailDialogOpen;
    }

    public final void setOnEmailSubmit(kotlin.jvm.functions.Function1<? super String, ?> onEmailSubmit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEmailSubmit, "<set-?>");
        this.onEmailSubmit = onEmailSubmit;
    }

    public final void setOnOkClick(kotlin.jvm.functions.Function0<?> onOkClick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onOkClick, "<set-?>");
        this.onOkClick = onOkClick;
    }

    /**
     * Writes the store name into the header and a formatted address into the address line; a null
     * store clears both. The field is set after the views.
     */
    public final void setStore(Record value) {
        ReceiptViewBinding binding = this.binding;
        binding.cardResultHeader.setText(value != null ? value.getName() : null);
        binding.cardResultAddress.setText(value != null ? CoreUtils.formatAddress(value.getCategory(), true, false) : null);
        this.store = value;
    }

    /**
     * Renders a bare transaction. With null, date and time show the current clock in the view's
     * locale, and the label, amount and PAN rows show a dash.
     */
    public final void setTransaction(Transaction2 value) {
        ReceiptViewBinding binding = this.binding;
        // getLocale is read in both branches, so setLocale must precede this call even when value
        // is non-null.
        binding.date.setValue(value != null ? PaymentUtilsKt.formatAmount(value, getLocale()) : DialogUtilsKt.formatDate(System.currentTimeMillis(), getLocale()));
        binding.time.setValue(value != null ? PaymentUtilsKt.formatCurrencyAmount(value, getLocale()) : DialogUtilsKt.formatTime(System.currentTimeMillis(), getLocale()));
        Transaction2.TransactionType type;
        String label;
        // The label comes only from the transaction's own type; unlike setTransactionFlowModel,
        // there is no fallback to a request type.
        if (value != null && (type = value.getType()) != null) {
            Context context = this.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            label = DialogUtilsKt.paymentLabel(type, context);
        } else {
            label = "-";
        }
        binding.amount.setLabel(label);

        Money amount;
        String amountText;
        // A null at any step, whether the transaction, its merchant-location money or the
        // formatted text, gives a dash.
        if (value == null || (amount = value.getMerchantLocation()) == null || (amountText = Money.formatWithDefaults(amount, null, 3)) == null) {
            amountText = "-";
        }
        binding.amount.setValue(amountText);

        String pan = "-";
        if (value != null) {
            String transactionPan = value.getPan();
            if (transactionPan != null) {
                pan = transactionPan;
            }
        }
        binding.pan.setValue(pan);

        Long surchargeAmount;
        Money surcharge;
        // The surcharge amount comes from getDuration and the currency from getMerchantLocation's
        // money; a null duration leaves surcharge null, which hides the row.
        if (value != null && (surchargeAmount = value.getDuration()) != null) {
            long surchargeValue = surchargeAmount;
            surcharge = new app.payment3.Money(surchargeValue, value.getMerchantLocation().getCurrency());
        } else {
            surcharge = null;
        }

        updateSurcharge(binding, surcharge);
        // This path always hides the store-card row, since it passes null.
        updateStoreCard(binding, null);
        // Stored last, after every row is written.
        this.transaction = value;
    }

    /**
     * Renders a payment-flow state, taking the transaction from it when there is one. Date and
     * time use the state's locale when a transaction exists, otherwise the current clock in the
     * view's locale.
     */
    public final void setTransactionFlowModel(PaymentState value) {
        Transaction2 tx;
        if (value != null) {
            tx = value.getTransaction();
        } else {
            tx = null;
        }

        ReceiptViewBinding binding = this.binding;
        binding.date.setValue(tx != null ? PaymentUtilsKt.formatAmount(tx, value.getLocale()) : DialogUtilsKt.formatDate(System.currentTimeMillis(), this.getLocale()));
        binding.time.setValue(tx != null ? PaymentUtilsKt.formatCurrencyAmount(tx, value.getLocale()) : DialogUtilsKt.formatTime(System.currentTimeMillis(), this.getLocale()));

        // Label comes from the transaction's type, else from the flow's request type
        Transaction2.TransactionType type;
        String label = "-";
        // For example, a state with no transaction yet but a request type shows that request's
        // label; with neither, the label stays a dash.
        if (tx == null || (type = tx.getType()) == null) {
            if (value != null) {
                PaymentType request = ResponseMappers.getTransactionType(value);
                if (request != null) {
                    type = request.getType();
                    if (type != null) {
                        Context context = this.getContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                        label = DialogUtilsKt.paymentLabel(type, context);
                    }
                }
            }
        } else {
            Context context = this.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            label = DialogUtilsKt.paymentLabel(type, context);
        }

        binding.amount.setLabel(label);
        // The amount value comes from the flow state rather than the transaction, so it is filled
        // even before a transaction exists.
        binding.amount.setValue(value != null ? PaymentUtilsKt.getDisplayName(value, ResponseMappers.getCurrentOrBase(value)) : "-");

        String pan = "-";
        if (tx != null) {
            String txPan = tx.getPan();
            if (txPan != null) {
                pan = txPan;
            }
        }
        binding.pan.setValue(pan);

        Long surchargeAmount;
        Money surcharge;
        if (tx != null && (surchargeAmount = tx.getDuration()) != null) {
            long surchargeValue = surchargeAmount;
            surcharge = new app.payment3.Money(surchargeValue, tx.getMerchantLocation().getCurrency());
        } else {
            surcharge = null;
        }

        updateSurcharge(binding, surcharge);
        // Unlike setTransaction, the store-card row follows the transaction's approved flag: true
        // shows yes, false shows no, and null or no transaction hides it.
        this.updateStoreCard(binding, tx != null ? tx.getApproved() : null);

        // Hide the e-mail button for remote payments and when there is no transaction
        Tier settings = value != null ? ResponseMappers.getSettings(value) : null;
        View emailButton;
        // Both the state's settings and the session tier must be REMOTE to hide the button here,
        // and a null session tier counts as LOCAL. If only settings is REMOTE, control falls
        // through to the transaction check.
        if (settings == Tier.REMOTE) {
            // value cannot be null here, since settings is only REMOTE when it was read from a
            // non-null state.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<this>");
            Tier paymentMethod = value.getFlow().getOwner().getSessionTier();
            if ((paymentMethod == null ? Tier.LOCAL : paymentMethod) == Tier.REMOTE) {
                emailButton = binding.emailButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emailButton, "emailButton");
                emailButton.setVisibility(8);
                // The early return still stores the state, so getTransactionFlowModel stays
                // current.
                this.transactionFlowModel = value;
                return;
            }
        }

        // The button is hidden while there is no transaction and shown again once a later flow
        // state carries one.
        if (tx == null) {
            emailButton = binding.emailButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emailButton, "emailButton");
            emailButton.setVisibility(8);
        } else {
            binding.emailButton.setVisibility(0);
        }

        this.transactionFlowModel = value;
    }

    /**
     * The collapse arrow's action: folds the card's details (date, time, PAN, amounts) in or out and
     * turns the arrow to match. Header, address and buttons stay visible.
     */
    public final void toggleDetails() {
        View details = findViewById(R.id.card_details_container);
        // A visible container means this call collapses it. From expanded, one call gives GONE and
        // a 180-degree arrow; the next gives VISIBLE and 0 degrees.
        boolean collapse = details.getVisibility() == View.VISIBLE;
        details.setVisibility(collapse ? View.GONE : View.VISIBLE);
        binding.cardResultCollapse.setRotation(collapse ? 180f : 0f);
    }
}
