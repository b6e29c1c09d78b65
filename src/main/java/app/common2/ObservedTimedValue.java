/*
 * A timed value that records its latest value, update time and update count under a private lock,
 * so readers see consistent fields. trySet stores only the first value ever recorded.
 */
package app.common2;

public final class ObservedTimedValue<T> extends TimedValue<T> {

    public final java.lang.Object lock;
    public T value;
    public int count;
    public Long timestamp;

    public ObservedTimedValue() {
        this.lock = new Object();
    }

    /**
     * Each call stamps the current time and increments count, even when the stored value is left
     * as it is.
     */
    public static final void record(ObservedTimedValue target, Object newValue) {
        target.getClass();
        // trySet calls this while already holding the same lock, which works because Java monitors
        // are reentrant.
        synchronized (target.lock) {
            long currentTimeMillis = System.currentTimeMillis();
            Long previous = target.timestamp;
            target.timestamp = currentTimeMillis;
            java.lang.Object value = target.value;
            if (value == null || value != newValue && !Boolean.valueOf(false)) {
                target.value = newValue;
            }
            target.count++;
        }
    }

    @Override
    public Long getTimestamp() {
        Long result;
        synchronized(lock) {
            result = timestamp;
            return result;
        }
    }

    @Override
    public T getValue() {
        T result;
        synchronized(lock) {
            result = value;
            return result;
        }
    }

    // Records the value only if nothing has been recorded yet
    public boolean trySet(T newValue) {
        synchronized (lock) {
            // A non-null timestamp means record has already run once, so later values are refused
            // and false is returned.
            if (timestamp != null) {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return false;
            }
            record(this, newValue);
        }
        return true;
    }
}
