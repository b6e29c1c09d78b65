/*
 * Function1 that turns a throwable into an SdkRequestEvent and dispatches it to a sub-task. When
 * dispatch refuses the event, it passes the error to handleEvent instead.
 */
package config.flow;

import app.error.AppError;
import app.flow2.SubTask;
import app.payment2.Deployment;
import failure.FailureCategory;
import java.util.concurrent.CancellationException;

public final class CancelErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final long $startedAt;
    public final SubTask<Session, SessionEvent> $onResult;

    public CancelErrorHandler(final long $startedAt, final SubTask<Session, SessionEvent> $onResult) {
        super(1);
        this.$startedAt = $startedAt;
        this.$onResult = $onResult;
    }

    @Override
    public final Object invoke(final Object o) {
        final Throwable throwable = (Throwable) o;
        Object instance = throwable;
        if (instance instanceof CancellationException) {
            // A cancellation becomes a CONFIG AppError that keeps the throwable and reports the
            // elapsed time: a start at 1000 ms and a current time of 1250 give "work cancelled
            // after 250ms".
            instance = new AppError(null, null, FailureCategory.CONFIG, 900, Integer.valueOf(6200), 0, null, "work cancelled after " + (System.currentTimeMillis() - this.$startedAt) + "ms", null, Deployment.ANDROID, null, throwable, 5603);
        }
        else if (instance == null) {
            // Any other non-null throwable is passed through unchanged; only a null one becomes
            // this string.
            instance = "work error";
        }
        final SessionEvent.SdkRequestEvent sendError = new SessionEvent.SdkRequestEvent(instance, null, Deployment.ANDROID, 2);
        // When dispatch returns false, the same error goes to handleEvent with Deployment.SDK.
        if (!this.$onResult.dispatch(sendError)) {
            this.$onResult.handleEvent(Deployment.SDK, instance);
        }
        return kotlin.Unit.INSTANCE;
    }
}
