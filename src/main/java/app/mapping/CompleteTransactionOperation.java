/*
 * Completes a transaction through TransactionApi and maps the returned TransactionState to a
 * status. The forceComplete flag changes both the retry count and the timeouts: forced runs allow
 * 3 retries with shrinking timeouts, and normal runs allow 5 with growing ones. Error code 4002119
 * counts as an empty success on both error paths, and any other code goes to FontUtils.raiseError.
 */
package app.mapping;

import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import app.net.CallContext;
import app.receipt.TransactionMapperKt;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.request.CompleteTransactionRequest;
import io.renbeza.sdk.internal.rest.response.TransactionState;

import java.util.UUID;

public final class CompleteTransactionOperation extends BaseRequest {

    public final UUID transactionId;
    public final boolean forceComplete;

    public CompleteTransactionOperation(UUID transactionId, boolean forceComplete) {
        super("ct");
        this.transactionId = transactionId;
        this.forceComplete = forceComplete;
    }

    @Override
    public final Class<TransactionApi> getResponseClass() {
        return TransactionApi.class;
    }

    @Override
    public final Object onError(ActionHost host, ActionState state, Object error) {
        RequestContext context = (RequestContext) host;
        ErrorInfo errorInfo = (ErrorInfo) error;
        // Code 4002119 ends the call with a null result instead of an error; processRequest
        // applies the same rule.
        if (errorInfo.getCode() == 4002119L) {
            return null;
        } else {
            // If raiseError returns, throw null raises a NullPointerException, so this branch
            // never returns normally.
            FontUtils.raiseError(context, errorInfo, null);
            throw null;
        }
    }

    @Override
    public final Integer getMaxRetries() {
        return forceComplete ? 3 : 5;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        // The request body is always an empty CompleteTransactionRequest; forceComplete does not
        // change what is sent here.
        return ((TransactionApi) api).completeTransaction(transactionId, new CompleteTransactionRequest());
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        if (error.getCode() == 4002119L) {
            return null;
        } else {
            FontUtils.raiseError(context, error, null);
            throw null;
        }
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        return TransactionMapperKt.getTransactionStatus(
                (TransactionState) response
        );
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.transactionId}, false);
    }

    @Override
    public final Integer getTimeoutPolicy(CallContext callContext) {
        // Forced: attempt 1 gives 6000, attempt 2 gives 4000, and any later attempt gives 2000.
        // Not forced: the value is attempt times 5000, so attempt 3 gives 15000.
        boolean forceComplete = this.forceComplete;
        int attempt = callContext.attempt;
        return Integer.valueOf(
                forceComplete ? attempt != 1 ? attempt != 2 ? 2000 : 4000 : 6000 : attempt * 5000
        );
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return TransactionMapperKt.getTransactionStatus(
                (TransactionState) response
        );
    }
}
