/*
 * Searches stores through ConfigApi using the first two values of an IntTriple location and a
 * store id. It then binds the returned list to that location with ViewBinder.bind, converting each
 * element through StoreConverter.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import retrofit2.Call;
import app.font.FontUtils;
import app.rest.ConfigApi;
import app.sdk.action.ActionHost;
import app.view.ViewBinder;

import java.util.List;

public final class StoreSelectionRequest extends BaseRequest
{
    public StoreSelectionRequest(String storeId, IntTriple location )
    {
        super("pfs");

        this.storeId = storeId;
        this.location = location;
    }

    public final String storeId;

    public final IntTriple location;

    @Override
    public final Class<ConfigApi> responseClass()
    {
        return ConfigApi.class;
    }

    @Override
    public final Call buildRequest(RequestContext requestContext, Object o )
    {
        final ConfigApi configApi = (ConfigApi) o;
        IntTriple location = this.location;

        // Only first and second are sent, so third is not part of the query, and a null location
        // throws NullPointerException here.
        return configApi.searchStores(location.first, location.second, this.storeId);
    }

    @Override
    public final Object parseResponse(ActionHost actionHost, Object stores )
    {
        // The body is cast to List, and both parseResponse overloads do the same.
        return ViewBinder.bind(this.location, (List) stores, StoreConverter.INSTANCE);
    }

    @Override
    public final String toString()
    {
        return FontUtils.describeWithArgs(this, new Object[] {this.location, this.storeId}, false);
    }

    @Override
    public final Object parseResponse(final RequestContext requestContext, final Object o )
    {
        return ViewBinder.bind(this.location, (List) o, StoreConverter.INSTANCE);
    }
}
