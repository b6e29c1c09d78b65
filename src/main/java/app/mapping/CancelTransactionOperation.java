/*
 * Sends a cancel request for one transaction through SwitchApi and never yields a normal result on
 * error, because both error paths hand the ErrorInfo to ResponseMappers.throwMapped. The operation
 * is built from a RequestHolder, whose requireInfo() supplies the base info, and from a parent
 * connection id. It allows up to stage retries, and the constructor fixes stage at 5.
 */
package app.mapping;

import api.ErrorInfo;
import api.RequestContext;
import app.connect.ConnectionId;
import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment.RequestHolder;
import app.parser.ResponseMappers;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.request.TransactionCancellationRequest;

import java.util.UUID;

public final class CancelTransactionOperation extends AbstractOperation {

    public final UUID transactionId;
    public final int stage;

    public CancelTransactionOperation(RequestHolder requestHolder, ConnectionId parentId, UUID transactionId) {
        super("xt", requestHolder.requireInfo(), parentId, requestHolder);
        this.transactionId = transactionId;
        this.stage = 5;
    }

    @Override
    public final Object onError(ActionHost host, ActionState state, Object error) {
        // If throwMapped ever returns, throw null raises a NullPointerException, so this method
        // cannot complete normally; processRequest follows the same pattern.
        ResponseMappers.throwMapped((RequestContext) host, (ErrorInfo) error);
        throw null;
    }

    @Override
    public final Integer getMaxRetries() {
        return stage;
    }

    @Override
    public final retrofit2.Call execute(RequestContext context, Object api) {
        // The POS asks for the cancellation, so it is automatic, as CancelOrPingOperation's for POS.
        return ((SwitchApi) api).cancelTransaction(transactionId, new TransactionCancellationRequest(true));
    }

    @Override
    public final Object processRequest(RequestContext context, ActionState state, ErrorInfo error) {
        ResponseMappers.throwMapped(context, error);
        throw null;
    }

    @Override
    public final String toString() {
        // The description logs the context, the action, the transaction id and the fixed
        // Deployment.POS value.
        return FontUtils.describeWithArgs(this, new Object[]{
                this.appContext, this.action, this.transactionId, Deployment.POS
        }, false);
    }
}
