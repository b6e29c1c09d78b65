/*
 * Fetches the store list from ConfigApi and turns it into TerminalInfo entries sorted by name
 * without regard to case. Both parseResponse and mapResponse go through parseStores. parseStores
 * maps each Store with ResponseMappers.toStoreInfo and sorts with StoreNameComparator wrapped in
 * MappedComparator mode 0.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.font.FontUtils;
import app.parser.ResponseMappers;
import app.payment3.TerminalInfo;
import app.rest.ConfigApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.response.Store;

import java.util.ArrayList;
import java.util.List;

public final class FetchStoresOperation extends BaseRequest {
    public FetchStoresOperation() {
        super("fss");
    }

    @Override
    public final Class<ConfigApi> getResponseClass() {
        return ConfigApi.class;
    }

    /**
     * Maps the store list. A null response gives kotlin.collections.EmptyList.INSTANCE, and stores that map to null are
     * dropped.
     */
    public final List<TerminalInfo> parseStores(RequestContext context, List<Store> response) {
        final List collection;
        if (response != null) {
            ArrayList stores = new ArrayList();
            for (Store store : response) {
                TerminalInfo info = ResponseMappers.toStoreInfo(store);
                if (info != null) {
                    stores.add(info);
                }
            }
            // Mode 0 makes MappedComparator call this two-argument function and use its int
            // result, so stores named beta and Alpha come out as Alpha, then beta.
            StoreNameComparator comparator = StoreNameComparator.INSTANCE;
            // sortedWith returns a new list and leaves the filtered ArrayList as it was.
            collection = kotlin.collections.CollectionsKt.sortedWith(
                    stores,
                    new MappedComparator(comparator, 0)
            );
        } else {
            collection = kotlin.collections.EmptyList.INSTANCE;
        }
        return collection;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((ConfigApi) api).listStores();
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        return parseStores((RequestContext) host, (List) response);
    }

    @Override
    public final String toString() {
        // No arguments are logged, since the request takes no parameters.
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return parseStores(context, (List) response);
    }

}
