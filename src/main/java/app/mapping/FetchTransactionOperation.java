/*
 * Fetches one transaction by id through TransactionApi, and the attempt value given at
 * construction sets the timeout. Error code 4042101 yields a null result on both error paths, so a
 * caller sees null rather than an exception for that code. Other codes go to FontUtils.raiseError.
 */
package app.mapping;

import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import app.net.CallContext;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;

import java.util.UUID;

public final class FetchTransactionOperation extends BaseRequest {

    public final UUID transactionId;
    public final Integer attempt;

    public FetchTransactionOperation(UUID transactionId, Integer attempt) {
        super("ft");
        this.transactionId = transactionId;
        this.attempt = attempt;
    }

    @Override
    public final Class<TransactionApi> getResponseClass() {
        return TransactionApi.class;
    }

    @Override
    public final Object onError(ActionHost host, ActionState state, Object error) {
        RequestContext context = (RequestContext) host;
        ErrorInfo errorInfo = (ErrorInfo) error;
        if (errorInfo.getCode() == 4042101L) {
            return null;
        } else {
            FontUtils.raiseError(context, errorInfo, null);
            // If raiseError returns, throw null leads to a NullPointerException, so the method
            // never returns normally here; processRequest behaves the same way.
            throw null;
        }
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((TransactionApi) api).getTransaction(transactionId);
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        if (error.getCode() == 4042101L) {
            return null;
        } else {
            FontUtils.raiseError(context, error, null);
            throw null;
        }
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.transactionId, this.attempt}, false);
    }

    @Override
    public final Integer getTimeoutPolicy(CallContext callContext) {
        // Uses the constructor's attempt, not callContext.attempt. A value of 3 or less gives
        // 10000, and a null or anything above 3 gives 30000.
        Integer num = this.attempt;
        return Integer.valueOf((num != null && num.intValue() <= 3 ? 0 : 20000) + 10000);
    }

}
