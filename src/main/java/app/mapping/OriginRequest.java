/*
 * Asks the switch for a request id and wraps it in a ConnectionId record. buildRequest sends the
 * privilege name, rewritten to the server's vocabulary, together with the integrator id.
 * convertResult turns the returned UUID into a record through buildRecord. When a local-only
 * request fails its final retry with an error that CoreUtils.mapErrorCode recognizes, handleError
 * builds a record with no server id instead. Timeouts and, for non-local requests, retry delays
 * grow from the third attempt on, and the retry limit depends on localOnly.
 */
package app.mapping;

import retrofit2.Call;

import api.ApiErrorException;
import api.ErrorInfo;
import api.RequestContext;
import app.net.CallContext;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.error.AppError;
import app.font.FontUtils;
import app.layout.CoreUtils;
import app.payment.RequestHolder;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import app.tag.TagGenerator;
import app.text.ConcatKt;

import failure.FailureCategory;

import id.RemotePrivilege;

import io.renbeza.sdk.internal.rest.request.RequestIdRequest;
import io.renbeza.sdk.internal.rest.response.RequestIdResponse;

import java.util.UUID;

public final class OriginRequest extends AbstractOperation {
    public final IdPair terminal;
    public final Long amount;
    public final RemotePrivilege requestKind;
    public final boolean localOnly;
    public final int retryCount;

    public OriginRequest(RequestHolder appContext, IdPair terminal, Long amount, RemotePrivilege requestKind, ConnectionId action, boolean preferLocal) {
        // The operation name records whether an existing action is being continued: "ori" without
        // one, "oril" with one.
        super(action == null ? "ori" : "oril", appContext.requireInfo(), action, appContext);
        this.terminal = terminal;
        this.amount = amount;
        this.requestKind = requestKind;
        boolean localOnly;
        // Local-only applies only when the caller prefers local and no action exists yet. Such
        // requests get a retry limit of 4 instead of 6.
        if (preferLocal && action == null) {
            localOnly = true;
        } else {
            localOnly = false;
        }
        this.localOnly = localOnly;
        retryCount = localOnly ? 4 : 6;
    }

    @Override
    public final kotlin.Pair handleFailure(ActionHost host, ActionState state, Exception cause) {
        return this.handleError((RequestContext) host, cause);
    }

    public final ConnectionId buildRecord(UUID requestId) {
        long now = System.currentTimeMillis();
        // The timestamp's parity marks the id's origin: odd for local, even for remote.
        boolean successful = now % 2 == 0;
        Tier tier;

        // Adjusts the time by one millisecond so its parity matches the tier. For example, with no
        // requestId, now 1002 becomes 1001 and 1001 stays 1001. With a requestId, 1001 becomes
        // 1000.
        if (requestId == null) {
            if (successful) {
                now = now - 1L;
            }
            tier = Tier.LOCAL;
        } else {
            if (!successful) {
                now = now - 1L;
            }
            tier = Tier.REMOTE;
        }

        ConnectionId action = this.action;
        String tag;
        // Reuses the tag of the action being continued, and only generates a fresh tag when there
        // is no action or it has no tag.
        if (action == null || (tag = action.tag) == null) {
            tag = TagGenerator.create(null).id;
        }

        return new ConnectionId(
                Deployment.POS.name(),
                this.terminal,
                (tier == Tier.REMOTE || !this.localOnly) ? requestId : UUID.randomUUID(),
                tag,
                this.amount,
                Long.valueOf(now),
                96);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.appContext, this.requestKind, this.action}, false);
    }

    @Override
    public final Integer getMaxRetries() {
        return retryCount;
    }

    @Override
    public final Integer getTimeoutPolicy(CallContext context) {
        // Attempts 1 and 2 get 10000. From attempt 3 the value is 30000.
        return (10000 +
                (context.attempt > 2 ? 20000 : 0)
        );
    }

    @Override
    public final Integer getRetryPolicy(CallContext context) {
        // Local-only requests always use 2000. Others use 5000, and 15000 from attempt 3 on.
        return this.localOnly ?
                2000
                : 5000 +
                (context.attempt > 2 ? 10000 : 0);
    }

    @Override
    public final Call buildRequest(RequestContext context, Object stub) {
        SwitchApi it = (SwitchApi) stub;
        String valueOf = null;
        RemotePrivilege kind = this.requestKind;
        String replace = kind != null ? kind.name() : null;
        // The case-sensitive replacements run in order. For example, PURCHASE_LATE_AMOUNT becomes
        // PAYMENT, LOGIN becomes CONFIG, and CONFIG_ADMIN_REMOTE becomes CONFIG_ADMIN. A null kind
        // sends null.
        String replace2 = replace != null ? kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(replace, "PURCHASE", "PAYMENT", false), "LOGIN", "CONFIG", false), "_REMOTE", "", false), "_LATE_AMOUNT", "", false) : null;
        MerchantAccount merchantAccount = this.integrator;
        if (merchantAccount != null) {
            valueOf = merchantAccount.id;
        }
        return it.submitAction(new RequestIdRequest(replace2, valueOf));
    }

    @Override
    public final Object convertResult(ActionHost host, Object result) {
        RequestContext context = (RequestContext) host;
        RequestIdResponse it = (RequestIdResponse) result;
        // A null response or a response without a requestId yields null rather than a record.
        if (it != null) {
            UUID uuid = it.requestId;
            if (uuid != null) {
                return this.buildRecord(uuid);
            }
        }
        return null;
    }

    @Override
    public final kotlin.Pair handleError(final RequestContext context, final Exception cause) {
        context.getLogger().log(5, "__7C35F5A6AE66C055EC697B847EB3FC655D8F56A479B62C264CE4C9E91C98A861__%s__2BA57A29E505D91BDA97FDBF1B9E104E__%s", this.requestKind, this);
        ApiErrorException it = cause instanceof ApiErrorException ? (ApiErrorException) cause : null;
        ErrorInfo errorInfo = it != null ? it.error : null;
        // A local-only request that used up its retries on a mappable error falls back to a locally issued id.
        boolean fallback = this.localOnly
                && context.getRetryCount() == this.getMaxRetries().intValue()
                && CoreUtils.mapErrorCode(cause) != null;
        if (fallback) {
            RemotePrivilege kind = this.requestKind;
            if (kind == null) {
                fallback = false;
            } else {
                // Only these six kinds can fall back to a local id. Every other kind goes through
                // the normal error handling below.
                switch (kind) {
                    case PURCHASE:
                    case PURCHASE_LATE_AMOUNT:
                    case REFUND:
                    case REFUND_LATE_AMOUNT:
                    case LOGIN:
                    case CONFIG_ADMIN_REMOTE:
                        fallback = true;
                        break;
                    default:
                        fallback = false;
                        break;
                }
            }
        }
        if (!fallback) {
            // Exceptions that are not ApiErrorException, or that carry no error, are rethrown
            // unchanged.
            if (errorInfo == null) {
                throw rethrow(cause);
            }
            // When neither the error type nor the context priority is 401, codes 4002002 and
            // 5001001 are logged and return FALSE with no record. Every other code returns TRUE
            // with no record.
            if (errorInfo.getErrorType() != 401) {
                Integer fb2 = context.getPriority();
                if (fb2 == null || fb2.intValue() != 401) {
                    if (errorInfo.getCode() != 4002002L && errorInfo.getCode() != 5001001L) {
                        return new kotlin.Pair<>(Boolean.TRUE, null);
                    }
                    context.getLogger().log(5, "__7C35F5A6AE66C055EC697B847EB3FC655D8F56A479B62C264CE4C9E91C98A861__%s__2BA57A29E505D91BDA97FDBF1B9E104E__%s", errorInfo, this);
                    return new kotlin.Pair<>(Boolean.FALSE, null);
                }
            }
            // The 401 path wraps the error in an AppError carrying its severity and the integrator
            // detail. raiseWithResponse always throws, so the throw null that follows is never
            // reached.
            String name = errorInfo.getType().getName();
            int severity = errorInfo.getSeverity();
            MerchantAccount integrator = this.integrator;
            String detail = ConcatKt.concat("!", integrator != null ? integrator.id : null);
            raiseWithResponse(context, errorInfo,
                    new AppError(name,
                            null,
                            FailureCategory.APP,
                            100,
                            Integer.valueOf(severity),
                            0,
                            null,
                            detail,
                            null,
                            null,
                            Tier.REMOTE,
                            cause,
                            3554));
            throw null;
        }
        // The fallback record is built with a null id, so it gets tier LOCAL, an odd timestamp and
        // a random UUID, because localOnly is true here.
        return new kotlin.Pair<>(Boolean.FALSE, buildRecord(null));
    }

    @Override
    public final Object convertResult(RequestContext context, Object result) {
        RequestIdResponse response = (RequestIdResponse) result;
        if (response != null) {
            UUID uuid = response.requestId;
            if (uuid != null) {
                return buildRecord(uuid);
            }
        }
        return null;
    }

    /**
     * Never returns normally: throws the request's exception for error (FontUtils.createErrorResult)
     * with response as the AppError it carries, the response's cause chained.
     */
    private static void raiseWithResponse(RequestContext context, ErrorInfo error, AppError response) {
        Exception exception = FontUtils.createErrorResult(context, error, null, response.cause, false, 0);
        // Only an ApiException gets the AppError attached. Any other exception from
        // createErrorResult is thrown without it.
        if (exception instanceof api.ApiException) {
            ((api.ApiException) exception).response = response;
        }
        throw rethrow(exception);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw rethrow(...), so the
        // compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
