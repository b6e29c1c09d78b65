package app.ops;

import api.ApiErrorException;
import app.error.AppError;
import app.operation.OperationBase;

/**
 * An OperationBase whose API error answers are mapped by toErrorDetail (the login operations'
 * name for the mapping).
 */
public abstract class OperationRunner extends OperationBase {

    public OperationRunner(int attempts) {
        super(attempts);
    }

    public abstract AppError toErrorDetail(ApiErrorException apiErrorException);

    @Override
    public final AppError mapError(ApiErrorException apiErrorException) {
        return toErrorDetail(apiErrorException);
    }
}
