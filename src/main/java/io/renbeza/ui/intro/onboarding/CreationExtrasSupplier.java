/*
 * Supplies the creation extras for building the onboarding view model. It takes the shared owner
 * from the lazy and returns that owner's default extras when the owner provides them, otherwise
 * the empty extras object. The first supplier to read the lazy resolves the owner, and every later
 * read reuses it.
 */
package io.renbeza.ui.intro.onboarding;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy $ownerLazy;

    public CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner stackOwner = ((androidx.lifecycle.ViewModelStoreOwner) $ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = stackOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) stackOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
