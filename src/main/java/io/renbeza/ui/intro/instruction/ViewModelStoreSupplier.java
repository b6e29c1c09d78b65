/*
 * Returns the view model store of the owner held in the shared lazy. The view model is therefore
 * kept in that owner's store and lasts as long as the store does.
 */
package io.renbeza.ui.intro.instruction;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy $ownerLazy;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((androidx.lifecycle.ViewModelStoreOwner) $ownerLazy.getValue()).getViewModelStore();
    }
}
