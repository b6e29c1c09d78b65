/*
 * Supplies creation extras for CloudViewModel from the lazily resolved owner: its default extras
 * when it implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package io.renbeza.ui.main.cloud;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCreationExtrasProducer extends Lambda implements Function0 {
    public final Lazy owner;

    public OwnerCreationExtrasProducer(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy resolves the owner on first call and reuses it after that.
        ViewModelStoreOwner storeOwner = ((androidx.lifecycle.ViewModelStoreOwner) owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            factoryOwner = null;
        }
        // The empty extras keep the result non-null when the owner offers no defaults.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
