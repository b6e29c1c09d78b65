package app.core;

import app.error.AppError;
import failure.Failure;

/**
 * Completion handler: reports a real failure to the callback once, then detaches the holder.
 */
public final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CompletionHolder<Object> owner;

    public ErrorHandler(CompletionHolder<Object> owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        Throwable error = (Throwable) input;
        // A null cause or a CancellationError means no error is reported.
        if (error != null && !(error instanceof CancellationError)) {
            kotlin.jvm.functions.Function2<? super Object, ? super Failure, kotlin.Unit> callback = this.owner.callback;
            // A failed job counts as cancelled (Job.isCancelled), so the failure goes to the
            // callback itself rather than through tryComplete, which skips cancelled jobs.
            if (callback != null) {
                callback.invoke(null, AppError.Factory.wrap(error, null, 6));
            }
        }
        // The references are cleared on every path, so the callback cannot fire after this.
        this.owner.callback = null;
        this.owner.job = null;
        return kotlin.Unit.INSTANCE;
    }
}
