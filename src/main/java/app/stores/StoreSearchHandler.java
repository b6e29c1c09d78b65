/*
 * Runs each time a new store list arrives. It sets the adapter's highlight pattern from the
 * current search text, then submits the view model's filtered list for the same text.
 */
package app.stores;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import storesbinding.SearchBinding;

import io.renbeza.ui.config.stores.StoresFragment;

import java.util.List;

import kotlin.Unit;

public final class StoreSearchHandler extends Lambda implements kotlin.jvm.functions.Function1 {

    public final StoresFragment fragment;
    public final SearchBinding searchBinding;

    public StoreSearchHandler(final SearchBinding searchBinding, final StoresFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.searchBinding = searchBinding;
    }

    @Override
    public final Object invoke(final Object value) {
        List stores = (List) value;
        Intrinsics.checkNotNullParameter(stores, "it");
        StoreListAdapter adapter = fragment.adapter;
        // The pattern is set first, so rows bound for the submitted list already use it.
        adapter.filter(String.valueOf(searchBinding.searchEditText.getText()));
        adapter.submitList(fragment.getViewModel().filterStores(String.valueOf(searchBinding.searchEditText.getText()), stores));
        return Unit.INSTANCE;
    }
}
