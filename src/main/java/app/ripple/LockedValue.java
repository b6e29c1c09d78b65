package app.ripple;

/**
 * A value read and replaced under its own lock: loggers of one family share one, so a scope
 * swapped through it is seen by all of them at once.
 */
public final class LockedValue {

    public final Object lock = new Object();

    public volatile Object value;

    public LockedValue(Object value) {
        this.value = value;
    }

    public Object get() {
        synchronized (lock) {
            return value;
        }
    }

    public void set(Object value) {
        synchronized (lock) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(get());
    }
}
