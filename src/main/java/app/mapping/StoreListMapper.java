/*
 * Requests the linked stores through ConfigApi and maps the reply into a list of TerminalInfo
 * entries with mapStores. Both parseResponse overloads call mapStores. Both failure paths turn
 * error code 4041207 into an empty list and hand every other error to FontUtils.raiseError.
 */
package app.mapping;

import retrofit2.Call;
import app.parser.ResponseMappers;
import app.payment3.TerminalInfo;
import app.rest.ConfigApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import io.renbeza.sdk.internal.rest.response.LinkedStores;
import io.renbeza.sdk.internal.rest.response.Store;

import java.util.ArrayList;
import java.util.List;

public final class StoreListMapper extends BaseRequest {

    public StoreListMapper() {
        super("fls");
    }

    @Override
    public final Class<ConfigApi> responseClass() {
        return ConfigApi.class;
    }

    /**
     * A null response or null store list yields kotlin.collections.EmptyList.INSTANCE. Stores that toStoreInfo maps to null are
     * dropped, and the rest keep their order.
     */
    public final List mapStores(LinkedStores stores ) {
        List list;
        if (stores != null) {
            final Iterable stores2 = stores.linked;
            if (stores2 != null) {
                final ArrayList collection = new ArrayList();
                list = collection;

                // Each element is cast to Store, so a list holding another type throws
                // ClassCastException.
                for (final Store store : (Iterable<Store>) stores2) {
                    // The mapped entry is kept only when toStoreInfo returns non-null, so a store
                    // list of three with one rejected yields two entries.
                    final TerminalInfo storeInfo = ResponseMappers.toStoreInfo(store);
                    if (storeInfo != null) {
                        collection.add(storeInfo);
                    }
                }

                return list;
            }
        }

        list = kotlin.collections.EmptyList.INSTANCE;
        return list;
    }

    @Override
    public final Object handleFailure(final ActionHost actionHost, final ActionState actionState, final Object o ) {
        // The casts assume a RequestContext host and an ErrorInfo payload; other types throw
        // ClassCastException.
        final RequestContext requestContext = (RequestContext) actionHost;
        final ErrorInfo errorInfo = (ErrorInfo) o;
        // Error code 4041207 is not raised. It yields the same kotlin.collections.EmptyList.INSTANCE as a missing store list,
        // and processRequest applies the same rule, so the two must stay in step.
        if (errorInfo.getCode() == 4041207L) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        // raiseError is expected to throw; if it returned, throw null would raise a
        // NullPointerException instead.
        FontUtils.raiseError(requestContext, errorInfo, null);
        throw null;
    }

    @Override
    public final Call buildRequest(final RequestContext requestContext, final Object o) {
        return ((ConfigApi)o).getLinkedStores();
    }

    @Override
    public final Object processRequest(final RequestContext requestContext, final ActionState actionState, final ErrorInfo errorInfo) {
        // This path gets a typed ErrorInfo directly, so no casts are needed before the code check.
        if (errorInfo.getCode() == 4041207L) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        FontUtils.raiseError(requestContext, errorInfo, null);
        throw null;
    }

    @Override
    public final Object parseResponse( ActionHost actionHost, Object object ) {
        // The host is not used; only the body is cast to LinkedStores, and a null body gives an
        // empty list.
        return this.mapStores((LinkedStores)object);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final Object parseResponse(final RequestContext requestContext, final Object o) {
        return this.mapStores((LinkedStores)o);
    }
}
