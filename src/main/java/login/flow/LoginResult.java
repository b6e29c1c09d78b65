/*
 * Holds the outcome of one login request: the command status, whether it may be retried, an
 * optional throwable, and succeeded, which is true only when the status is OK. The AppError
 * constructor always reports ERROR with that error's exception.
 */
package login.flow;

import app.mapping.LoginCommand;
import app.error.AppError;

public final class LoginResult {
    public final LoginCommand.LoginResult status;
    public final boolean retryable;
    public final Throwable error;
    public final boolean succeeded;

    public LoginResult(AppError error2, boolean retryable2) {
        this(LoginCommand.LoginResult.ERROR, retryable2, error2.getException());
    }

    // mask bit 2 takes retryable from the status, bit 4 drops the error
    public LoginResult(LoginCommand.LoginResult status2, Throwable error2, int defaults) {
        // E.g. LoginManager's (ERROR, t, 2) keeps t and takes retryable from ERROR.isRejected(),
        // while (status, null, 6) takes retryable from isRejected() and sets the error to null.
        this(status2, (defaults & 2) != 0 ? status2.isRejected() : false, (defaults & 4) != 0 ? null : error2);
    }

    public LoginResult(LoginCommand.LoginResult status2, boolean retryable2, Throwable error2) {
        this.status = status2;
        this.retryable = retryable2;
        this.error = error2;
        this.succeeded = status2 == LoginCommand.LoginResult.OK;
    }

    @Override
    public final String toString() {
        Throwable th = this.error;
        return th == null ? this.status.toString() : this.status + ": " + th;
    }
}
