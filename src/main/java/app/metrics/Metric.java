package app.metrics;

import app.common2.Named;
import app.sam.SamStatus;

public interface Metric extends Named {
    void setString(String key, String value);

    Metric combine(Metric other);

    void setLong(String key, Long value);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    @Override
    String getName();

    void increment(String key);

    /**
     * Counts one more occurrence of the keyed event: the name the transaction handlers use for increment.
     */
    default void record(String key) {
        increment(key);
    }

    /** Counts one more occurrence of the keyed event: the name the payment resolver marks an auto-abort by. */
    default void mark(String key) {
        increment(key);
    }

    /** Counts one more occurrence of the keyed event: the name the SAM token callback uses for increment. */
    default void recordEvent(String key) {
        increment(key);
    }

    /**
     * A null status becomes a null value, which every Metric here skips.
     */
    default void setNamed(String key, SamStatus named) {
        setString(key, named != null
                ? named.getName()
                : null);
    }

    /**
     * Null stays null instead of becoming zero, so nothing is recorded.
     */
    default void setInt(String key, Integer value) {
        setLong(key, value != null
                ? value.longValue()
                : null);
    }

    /**
     * Unlike the other setters, the object comes before the key.
     */
    default void setObject(Object obj, String key) {
        setString(key, obj != null
                ? obj.toString()
                : null);
    }

    /** Whether the metric is running: started by setEnabled(true), stopped by setEnabled(false). */
    default boolean isStarted() {
        return isEnabled();
    }

    /** setObject under the name the kernel status reducer writes by (object first, then key). */
    default void putValue(Object obj, String key) {
        setObject(obj, key);
    }

    /** setString under the name the kernel status reducer writes by. */
    default void putString(String key, String value) {
        setString(key, value);
    }

    /** setInt under the name the kernel status reducer writes by. */
    default void putInt(String key, Integer value) {
        setInt(key, value);
    }
}
