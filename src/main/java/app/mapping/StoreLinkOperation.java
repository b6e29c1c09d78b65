/*
 * Sends a StoreLinkRequest for a store id through ConfigApi and returns the raw response
 * unchanged. Error codes 4001002 and 4031106 give a null result on both error paths. Thrown
 * exceptions go through onException to handleError. handleError accepts an ApiErrorException with
 * code 4091209 as success on any attempt other than the fifth, and rethrows everything else
 * unchanged.
 */
package app.mapping;

import api.ApiErrorException;
import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import app.rest.ConfigApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.request.StoreLinkRequest;

public final class StoreLinkOperation extends BaseRequest {

    public final long storeId;
    public final StoreLinkRequest request;

    public StoreLinkOperation(long storeId, StoreLinkRequest request) {
        super("ls");
        this.storeId = storeId;
        this.request = request;
    }

    @Override
    public final Class<ConfigApi> getResponseClass() {
        return ConfigApi.class;
    }

    @Override
    public final Object onError(ActionHost host, ActionState state, Object error) {
        RequestContext context = (RequestContext) host;
        ErrorInfo errorInfo = (ErrorInfo) error;

        long code = errorInfo.getCode();
        // Either code ends the call with null instead of an error; processRequest checks the same
        // two codes.
        if (code == 4001002L || code == 4031106L) {
            return null;
        } else {
            FontUtils.raiseError(context, errorInfo, null);
            throw null;
        }
    }

    @Override
    public final kotlin.Pair onException(ActionHost host, ActionState state, Exception e) {
        return handleError((RequestContext) host, e);
    }

    @Override
    public final Integer getMaxRetries() {
        return 5;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((ConfigApi) api).linkStore(storeId, request);
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        long code = error.getCode();
        if (code == 4001002L || code == 4031106L) {
            return null;
        } else {
            FontUtils.raiseError(context, error, null);
            throw null;
        }
    }

    @Override
    public final kotlin.Pair handleError(RequestContext context, Exception e) {
        ApiErrorException apiError = e instanceof ApiErrorException ? (ApiErrorException) e : null;
        ErrorInfo errorInfo;
        // This is false when e is not an ApiErrorException, when it carries no ErrorInfo, or when
        // its code differs.
        boolean conflict = apiError != null
                && (errorInfo = apiError.error) != null
                && errorInfo.getCode() == 4091209L;
        // A conflict counts as done, except on the last attempt
        if (!conflict || context.getAttempt() == 5) {
            throw sneakyThrow(e);
        }
        return new kotlin.Pair<>(Boolean.TRUE, null);
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        return response;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{
                this.storeId, request.pin != null
        }, false);
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable, checked or not, is
        // thrown as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
