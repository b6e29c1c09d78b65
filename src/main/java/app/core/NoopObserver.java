package app.core;

import app.font.FontUtils;
import app.observer.Observer;

/**
 * Observer that ignores every value, shared as one instance.
 */
public final class NoopObserver implements Observer {
    public static final NoopObserver INSTANCE = new NoopObserver();

    @Override
    public final void onNext(Object value) {
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
