/*
 * Function that writes a store Record into the header of the transaction details binding: the
 * name, plus two texts formatted from the store's category. A null record leaves the views
 * unchanged. A non-null record needs the fragment's binding to be present, or the not-null check
 * throws.
 */
package app.ui.main;

import base.BaseFragment;
import app.databinding.TransactionDetailsBinding;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Record;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.renbeza.ui.main.details.TransactionDetailsFragment;

public final class TransactionHeaderBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    public final TransactionDetailsFragment fragment;

    public TransactionHeaderBinder(TransactionDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Record store = (Record) p0;
        BaseFragment owner = this.fragment;
        if (store == null) {
            owner.getClass();
        } else {
            androidx.viewbinding.ViewBinding holder = owner.binding;
            Intrinsics.checkNotNull(holder);
            TransactionDetailsBinding binding = (TransactionDetailsBinding) holder;
            binding.storeName.setText(store.getName());
            // Both lines use the same category value, formatted in two different ways.
            binding.storeInfo.setText(PaymentUtilsKt.formatLastFirstName(store.getCategory()));
            binding.storeDetails.setText(PaymentUtilsKt.formatFullName(store.getCategory()));
        }

        return kotlin.Unit.INSTANCE;
    }
}
