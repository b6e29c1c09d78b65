/*
 * Covers two transaction calls chosen by the constructor used: kind 0 fetches a pending
 * transaction by id and maps it with the config and the OperatorImpl held in payload, and kind 1
 * sends an UpdateTransactionRequest payload for that id. buildRequest goes through execute, which
 * picks the call by kind, and parseResponse maps only kind 0 replies. Kind 0 errors go through
 * rethrowError in both failure paths. Kind 1 uses the base class or FontUtils.raiseError and gets
 * a timeout that grows with each attempt.
 */
package app.mapping;

import retrofit2.Call;
import api.ApiException;
import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.error.AppError;
import app.font.FontUtils;
import app.net.CallContext;
import app.payment3.OperatorImpl;
import app.receipt.TransactionMapperKt;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.request.UpdateTransactionRequest;
import io.renbeza.sdk.internal.rest.response.PendingTransactionData;

import java.util.UUID;

public final class TransactionRequest2 extends BaseRequest {
    public TransactionRequest2(final OperatorImpl operator, final UUID transactionId) {
        super("fpt");
        this.kind = 0;
        this.payload = operator;
        this.id = transactionId;
        // Kind 0 allows 3 retries and has no timeout override.
        this.level = 3;
    }

    public TransactionRequest2(final UUID transactionId, final UpdateTransactionRequest payload) {
        super("ut");
        this.kind = 1;
        this.id = transactionId;
        this.payload = payload;
        // Kind 1 allows 5 retries, and payload must be the UpdateTransactionRequest, since execute
        // casts it back.
        this.level = 5;
    }

    @Override
    public final Class responseClass() {
        return TransactionApi.class;
    }

    @Override
    public final Integer getTimeoutPolicy(final CallContext callContext) {
        switch (this.kind) {
            default: {
                return null;
            }
            case 1: {
                // The timeout grows by 10000 per attempt from 20000, so attempt 0 gives 20000 and
                // attempt 2 gives 40000.
                return callContext.attempt * 10000 + 20000;
            }
        }
    }

    public final Call execute(final TransactionApi transactionApi) {
        switch (this.kind) {
            case 0: {
                return transactionApi.getPendingTransaction(this.id);
            }
            default: {
                // The cast holds because only the update constructor sets kind 1 and stores an
                // UpdateTransactionRequest.
                return transactionApi.updateTransaction(this.id, (UpdateTransactionRequest)this.payload);
            }
        }
    }

    @Override
    public final Object handleFailure(final ActionHost actionHost, final ActionState actionState, final Object o) {
        switch (this.kind) {
            default: {
                return super.handleFailure(actionHost, actionState, o);
            }
            case 0: {
                rethrowError((RequestContext)actionHost, (ErrorInfo)o);
                // rethrowError always throws, so this throw null is never reached.
                throw null;
            }
        }
    }

    @Override
    public final Object parseResponse(final RequestContext requestContext, final Object o) {
        switch (this.kind) {
            default: {
                // Kind 1 returns the reply body unchanged.
                return o;
            }
            case 0: {
                final Object payload = this.payload;
                return TransactionMapperKt.toPendingTransaction((PendingTransactionData)o, requestContext.getConfig2(), (OperatorImpl)payload);
            }
        }
    }

    @Override
    public final Object parseResponse(final ActionHost actionHost, final Object o) {
        switch (this.kind) {
            default: {
                // Kind 1 here defers to the base class, while the RequestContext overload returns
                // the body as is.
                return super.parseResponse(actionHost, o);
            }
            case 0: {
                return TransactionMapperKt.toPendingTransaction((PendingTransactionData)o, ((RequestContext)actionHost).getConfig2(), (OperatorImpl)this.payload);
            }
        }
    }

    @Override
    public final Call buildRequest(final RequestContext requestContext, final Object o) {
        switch (this.kind) {
            default: {
                // Both branches call execute, which does the kind switch itself.
                return this.execute((TransactionApi)o);
            }
            case 0: {
                return this.execute((TransactionApi)o);
            }
        }
    }

    @Override
    public final Object processRequest(final RequestContext requestContext, final ActionState actionState, final ErrorInfo errorInfo) {
        switch (this.kind) {
            default: {
                FontUtils.raiseError(requestContext, errorInfo, null);
                // raiseError is expected to throw; if it returned, throw null would raise a
                // NullPointerException.
                throw null;
            }
            case 0: {
                rethrowError(requestContext, errorInfo);
                throw null;
            }
        }
    }

    @Override
    public final Integer getMaxRetries() {
        switch (this.kind) {
            default: {
                // Both branches return the limit fixed by the constructor: 3 for kind 0 and 5 for
                // kind 1.
                return this.level;
            }
            case 0: {
                return this.level;
            }
        }
    }

    /**
     * Builds the ApiException with createErrorResult, attaches an AppError when the code is
     * 4048101, and always throws.
     */
    public static void rethrowError(final RequestContext requestContext, final ErrorInfo errorInfo) {
        try {
            final ApiException exception = FontUtils.createErrorResult(requestContext, errorInfo, null, null, false, 14);
            if (errorInfo.getCode() == 4048101L) {
                // Unlike ResponseMapper.rethrowError, the AppError name here comes from the
                // request context's source rather than the error's.
                final String name = requestContext.getSource().getName();
                final Integer severity = errorInfo.getSeverity();
                final String message = errorInfo.getMessage();
                exception.response = new AppError(name, null, null, 12040, severity, 0, null, message, null, null, null, exception, 7654);
            }
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                // Only kind 1 lists the transaction id, while kind 0 uses the base description.
                return super.toString();
            }
            case 1: {
                return FontUtils.describeWithArgs(this, new Object[] { this.id }, false);
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave unchanged.
        throw (T) thrown;
    }

    public final int kind;
    public final UUID id;
    public final Object payload;
    public final int level;
}
