/*
 * Deferred supplier for the TransactionViewModel lazy in TransactionResultFragment; it is invoked
 * only when that lazy resolves.
 */
package io.renbeza.ui.transaction.result;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's ViewModelStore.
public final class ActivityViewModelStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns the helper's result for the fragment and label as is.
        return androidx.activity.f_2.a(fragment, "requireActivity().viewModelStore");
    }
}
