package app.result;

import api.ApiErrorException;

/**
 * The API-error handler of the kernel host's create and update transaction requests
 * (OperationBase.execute's onApiError): the answer is rethrown with the AppError the backend's
 * answer carries, not remapped by the host's mapError, so the flow reports the backend's own code.
 */
public final class ResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public ResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        throw ResultHandler.<RuntimeException>rethrow((ApiErrorException) obj);
    }

    /** Throws the (checked) API exception unchanged. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
