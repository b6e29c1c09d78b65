package app.async;

import java.util.concurrent.Future;

/**
 * Handle of a request the session runs in the background (SessionHost.executeAsync): the caller
 * may ask whether it finished or cancel it.
 */
public final class AsyncResult implements AsyncHandle, se.Handle {
    public final Future<?> future;

    public AsyncResult(Future<?> future) {
        this.future = future;
    }

    public final boolean isDone() {
        return future.isDone();
    }

    public final void cancel() {
        future.cancel(true);
    }
}
