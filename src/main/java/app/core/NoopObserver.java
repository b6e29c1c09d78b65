package app.core;

import app.font.FontUtils;
import app.observer.Observer;

/**
 * Observer that ignores every value, shared as one instance.
 */
public final class NoopObserver implements Observer, se.Handle {
    public static final NoopObserver INSTANCE = new NoopObserver();

    @Override
    public final void onNext(Object value) {
    }

    /**
     * As a request handle: the refused request never started, so it is done from the start.
     */
    @Override
    public final boolean isDone() {
        return true;
    }

    /**
     * As a request handle: cancelling leaves it done, since there is no request to stop.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
