/*
 * Loads one store by numeric id through SwitchApi and converts it with
 * ResponseMappers.toStoreInfo. It is built from a RequestHolder, whose requireInfo() supplies the
 * base info, and from a parent connection id. Error code 4041104 gives a null result in both
 * onError and processRequest, so callers get null for that code, and every other code goes to
 * FontUtils.raiseError.
 */
package app.mapping;

import api.ErrorInfo;
import api.RequestContext;
import app.connect.ConnectionId;
import app.font.FontUtils;
import app.parser.ResponseMappers;
import app.payment.RequestHolder;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.response.Store;

public final class GetStoreOperation extends AbstractOperation {

    public final long storeId;

    public GetStoreOperation(RequestHolder requestHolder, ConnectionId parentId, long storeId) {
        super("fs", requestHolder.requireInfo(), parentId, requestHolder);
        this.storeId = storeId;
    }

    @Override
    public final Object onError(ActionHost host, ActionState state, Object error) {
        RequestContext context = (RequestContext) host;
        ErrorInfo errorInfo = (ErrorInfo) error;
        if (errorInfo.getCode() == 4041104L) {
            return null;
        } else {
            FontUtils.raiseError(context, errorInfo, null);
            // throw null turns a returning raiseError into a NullPointerException, so this branch
            // never ends normally.
            throw null;
        }
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((SwitchApi) api).getStore(storeId);
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        if (error.getCode() == 4041104L) {
            return null;
        } else {
            FontUtils.raiseError(context, error, null);
            throw null;
        }
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        // Both parse paths apply the same mapping to the raw Store.
        return ResponseMappers.toStoreInfo((Store) response);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.storeId}, false);
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return ResponseMappers.toStoreInfo((Store) response);
    }

}
