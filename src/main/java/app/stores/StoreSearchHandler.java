package app.stores;

import eh.j_2;
import eh.l_2;

import app.search.SearchBinding;

import io.renbeza.ui.config.stores.StoresFragment;

import java.util.List;

import tg.o_2;

public final class StoreSearchHandler extends l_2 implements dh.l_2 {

    public final StoresFragment fragment;
    public final SearchBinding searchBinding;

    public StoreSearchHandler(final SearchBinding searchBinding, final StoresFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.searchBinding = searchBinding;
    }

    @Override
    public final Object T(final Object value) {
        List stores = (List) value;
        j_2.g(stores, "it");
        StoreListAdapter adapter = fragment.adapter;
        // The highlight pattern is updated before the searched list reaches the adapter, so rows
        // bound from it use the current query. Null text becomes the string "null".
        adapter.filter(String.valueOf(searchBinding.searchInput.getText()));
        adapter.h(fragment.getViewModel().search(String.valueOf(searchBinding.searchInput.getText()), stores));
        return o_2.a;
    }
}
