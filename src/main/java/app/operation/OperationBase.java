package app.operation;

import api.ApiErrorException;
import api.ApiException;
import api.BaseRequest;
import app.error.AppError;
import app.flow2.Context2;

/**
 * Base of the flows' backend operations (config and login): sends a request through the flow
 * context's SessionHost and turns the API errors it answers with into the flow's AppError.
 */
public abstract class OperationBase {
    /** How many times a request is sent while it fails without an answer from the server. */
    public final int attempts;

    public OperationBase(int attempts) {
        this.attempts = attempts;
    }

    /** The AppError an API error answer stands for in this flow. */
    public abstract AppError mapError(ApiErrorException apiErrorException);

    /**
     * Executes the request on the context's session. An API error answer goes to onApiError when
     * given (its result is returned); otherwise it is rethrown carrying mapError's AppError. A
     * failure without an answer (no status code) is sent again, up to attempts times in all.
     */
    public final Object execute(Context2 context, BaseRequest request, kotlin.jvm.functions.Function1 onApiError) {
        int attempt = 0;
        while (true) {
            attempt++;
            try {
                return context.getSession().executeRequest(request, null);
            } catch (Exception e) {
                if (e instanceof ApiErrorException) {
                    if (onApiError != null) {
                        return onApiError.invoke(e);
                    }
                    ((ApiErrorException) e).response = mapError((ApiErrorException) e);
                    throw rethrow$(e);
                }
                if (!(e instanceof ApiException) || ((ApiException) e).statusCode != null || attempt >= this.attempts) {
                    throw rethrow$(e);
                }
            }
        }
    }

    /** Throws the throwable unchanged, checked or not. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** execute for callers that hold the operations as a value: the same rules. */
    public static Object executeRecovering(OperationBase operations, Context2 context, BaseRequest request, kotlin.jvm.functions.Function1 onApiError) {
        return operations.execute(context, request, onApiError);
    }
}
