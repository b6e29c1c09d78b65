package app.context;

import api.ApiErrorException;
import app.log.RichLogger;

/**
 * The API-error handler of the kernel host's pending-transaction claim (OperationBase.execute's
 * onApiError; kind is the index of the R8-merged lambda class, 18 for the claim). The failure is
 * logged on the flow's trace; a pending transaction that no longer exists (4042101) gives no
 * report (null), any other answer is rethrown with the AppError it carries.
 */
public final class ContextHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final transaction.Transaction2 flow;
    public final int kind;

    public ContextHandler(transaction.Transaction2 flow, int kind) {
        super(1);
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiErrorException exception = (ApiErrorException) obj;
        RichLogger trace = this.flow.trace;
        if (trace != null) {
            trace.logFormattedError(5, exception, "claim failed: %s", this.flow);
        }
        long code = exception.error != null ? exception.error.getCode() : 0L;
        if (code == 4042101L) {
            return null;
        }
        throw ContextHandler.<RuntimeException>rethrow(exception);
    }

    /** Throws the (checked) API exception unchanged. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
