/*
 * Runs a paged store search on SwitchApi and binds the returned stores into a view. The window
 * triple, which accept replaces, gives the first two values sent to searchStores along with the
 * tag. Both convertResult overloads pass the returned list to ViewBinder.bind with StoreConverter
 * under that same window. buildRequest and the converters each read the mutable window field, so
 * accept should run before the call. Until it does, ViewBinder.EMPTY is used.
 */
package app.mapping;

import retrofit2.Call;

import api.RequestContext;

import app.connect.ConnectionId;
import app.font.FontUtils;
import app.payment.RequestHolder;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import app.view.ViewBinder;

import java.util.List;

public final class ListRequest extends AbstractOperation implements app.mapping.Callback {

    public final String tag;

    public final int priority;

    public IntTriple window;

    public ListRequest(RequestHolder appContext, ConnectionId action, String tag) {
        super("ls", appContext.requireInfo(), action, appContext);
        this.tag = tag;
        // Fixed at 3 and returned by getMaxRetries, so it serves as this request's retry limit
        // rather than an ordering.
        priority = 3;
        IntTriple window = ViewBinder.EMPTY;
        this.window = window;
    }

    @Override
    public final Integer getMaxRetries() {
        return priority;
    }

    @Override
    public final void accept(IntTriple triple) {
        this.window = triple;
    }

    @Override
    public final Object convertResult(ActionHost host, Object result) {
        RequestContext context = (RequestContext) host;
        // The result must be a List, or the cast throws ClassCastException before binding.
        List stores = (List) result;
        return ViewBinder.bind(window, stores, StoreConverter.INSTANCE);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{appContext, action, tag}, false);
    }

    @Override
    public final Call buildRequest(RequestContext context, Object stub) {
        SwitchApi it = (SwitchApi) stub;
        IntTriple window = this.window;
        return it.searchStores(window.first, window.second, this.tag);
    }

    @Override
    public final Object convertResult(RequestContext context, Object result) {
        List stores = (List) result;
        return ViewBinder.bind(window, stores, StoreConverter.INSTANCE);
    }

}
