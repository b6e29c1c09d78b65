package app.handler;

import api.ApiErrorException;
import app.operation.OperationBase;

/**
 * The API-error handler of a PIN-guarded backend call (the store link of the config flow,
 * OperationBase.execute's onApiError): an answer that the PIN is wrong (4001002) or not accepted
 * (4031106), the codes StoreLinkOperation absorbs too, gives null, so the flow asks for the PIN
 * again (ConfigFlowResultStep: cfg__invalid_pin); any other answer is rethrown carrying the
 * operations' mapError AppError, as execute does without a handler. kind is the index of the
 * R8-merged lambda class (16 for the store link).
 */
public final class PinHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OperationBase operations;
    public final int kind;

    public PinHandler(OperationBase operations, int kind) {
        super(1);
        this.operations = operations;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiErrorException exception = (ApiErrorException) obj;
        long code = exception.error != null ? exception.error.getCode() : 0L;
        if (code == 4001002L || code == 4031106L) {
            return null;
        }
        exception.response = this.operations.mapError(exception);
        throw PinHandler.<RuntimeException>rethrow(exception);
    }

    /** Throws the checked answer undeclared, as the Kotlin lambda does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
