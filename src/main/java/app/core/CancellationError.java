/*
 * CancellationException that carries an AppError: the public constructor wraps the given reason,
 * or the text "cancelled" when the reason is null, and the private one uses that error's message,
 * keeps the error in info and attaches its cause.
 */
package app.core;

import app.error.AppError;
import app.error.AppErrorSource;
import app.font.FontUtils;

import java.util.concurrent.CancellationException;

public final class CancellationError extends CancellationException implements AppErrorSource {

    public final AppError info;

    @Override
    public final AppError getFailure2(){
        return info;
    }

    public CancellationError(Object reason){
        this(
                AppError.Factory.wrap(
                        (reason != null) ? reason : "cancelled", null, 6
                )
        );
    }

    private CancellationError(AppError wrapped){
        super(wrapped.message);

        this.info = wrapped;

        FontUtils.attachCause(this, info.cause);
    }
}
