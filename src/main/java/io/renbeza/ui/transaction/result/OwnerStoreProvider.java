/*
 * Turns the wrapped provider's result into a ViewModelStoreOwner; in TransactionResultFragment it
 * wraps the FragmentProvider and backs the owner lazy.
 */
package io.renbeza.ui.transaction.result;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // A result that is not a ViewModelStoreOwner fails here with a ClassCastException.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
