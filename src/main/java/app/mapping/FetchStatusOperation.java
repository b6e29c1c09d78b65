package app.mapping;

import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import app.receipt.TransactionMapperKt;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.response.TransactionState;

import java.util.UUID;

/**
 * Fetches the status of one transaction (the kernel host's refreshStatus): the transaction is read
 * and its state text mapped to a TransactionState2. With nullIfMissing, an unknown transaction
 * (4042101) gives a null status instead of an error.
 */
public final class FetchStatusOperation extends BaseRequest {

    public final UUID transactionId;
    public final boolean nullIfMissing;

    public FetchStatusOperation(UUID transactionId, boolean nullIfMissing) {
        super("fst");
        this.transactionId = transactionId;
        this.nullIfMissing = nullIfMissing;
    }

    @Override
    public final Class<TransactionApi> getResponseClass() {
        return TransactionApi.class;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        return ((TransactionApi) api).getTransaction(transactionId);
    }

    @Override
    public final Object parseResponse(RequestContext context, Object response) {
        return TransactionMapperKt.getTransactionStatus((TransactionState) response);
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        if (nullIfMissing && error.getCode() == 4042101L) {
            return null;
        }
        FontUtils.raiseError(context, error, null);
        throw null;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.transactionId, this.nullIfMissing}, false);
    }
}
