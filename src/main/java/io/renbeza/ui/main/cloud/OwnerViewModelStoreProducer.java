/*
 * Returns the view-model store of the lazily resolved owner, which for CloudFragment keeps
 * CloudViewModel in the fragment's store.
 */
package io.renbeza.ui.main.cloud;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProducer extends Lambda implements Function0 {
    public final Lazy owner;

    public OwnerViewModelStoreProducer(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((androidx.lifecycle.ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
