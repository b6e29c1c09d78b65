/*
 * Supplies the ViewModelStore for the ResultViewModel lazy from the shared owner lazy.
 */
package io.renbeza.ui.transaction.result;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStore extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerViewModelStore(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // The first call resolves the owner; a value that is not an owner fails the cast.
        return ((androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
