/*
 * Claims a pending transaction by sending an update for its id with the claim action set to the
 * string CLAIM. It then turns the returned PendingTransactionData into the app's
 * pending-transaction model, using the context's getConfig2() value. It is built from a
 * MerchantAccount alone, with no parent id or request holder, and allows up to three retries.
 */
package app.mapping;

import api.RequestContext;
import app.payment2.MerchantAccount;
import app.receipt.TransactionMapperKt;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.response.PendingTransactionData;
import io.renbeza.sdk.internal.rest.response.PendingTransactionRequest;

import java.util.UUID;

public final class ClaimPendingTransactionOperation extends AbstractOperation {

    public final UUID transactionId;
    public final int stage;

    public ClaimPendingTransactionOperation(MerchantAccount account, UUID transactionId) {
        super("clpt", account, null, null);
        this.transactionId = transactionId;
        this.stage = 3;
    }

    @Override
    public final Integer getMaxRetries() {
        return stage;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        // The request object is built anew on every execute call, so no state is carried from one
        // call to the next.
        PendingTransactionRequest request = new PendingTransactionRequest();
        request.setClaimAction("CLAIM");
        return ((SwitchApi) api).updatePendingTransaction(
                transactionId,
                request
        );
    }

    @Override
    public final Object parseResponse(ActionHost host, Object response) {
        RequestContext context = (RequestContext) host;
        // parseResponse and mapResponse run the same mapping, so a response yields the same result
        // whichever path receives it.
        return TransactionMapperKt.toPendingTransaction(
                (PendingTransactionData) response,
                context.getConfig2(),
                null
        );
    }

    @Override
    public final Object mapResponse(RequestContext context, Object response) {
        return TransactionMapperKt.toPendingTransaction(
                (PendingTransactionData) response,
                context.getConfig2(),
                null
        );
    }
}
