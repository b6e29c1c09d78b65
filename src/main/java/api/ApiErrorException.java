package api;

import app.error.AppError;

/**
 * Keeps the ErrorInfo alongside the AppError returned by getFailure2.
 */
public final class ApiErrorException extends ApiException {

    public final ErrorInfo error;

    /** The delay before a retry the server asked for, when it named one (null otherwise). */
    public Long retryDelay;

    public ApiErrorException(ErrorInfo error, String message, AppError response) {
        super(message);
        this.error = error;
        this.response = response;
    }
}
