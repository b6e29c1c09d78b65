/*
 * Base for values stamped with an optional time. Ordering compares only timestamps, with a missing
 * time sorting first, while equality needs both equal order and equal values. EMPTY is a shared
 * value with neither time nor value, and TimedValueFactory.createNow makes a value-less stamp of
 * the current time.
 */
package app.common2;

import java.util.Objects;

import kotlin.math.MathKt;

public abstract class TimedValue<T> implements Comparable<TimedValue<?>> {

    public static final SimpleTimedValue EMPTY;

    static {
        TimedValueFactory factory = new TimedValueFactory();
        EMPTY = new SimpleTimedValue<>(null, null);
    }

    public abstract Long getTimestamp();

    public abstract T getValue();

    @Override
    public final int compareTo(TimedValue<?> timedValue) {
        Long time = getTimestamp();
        Long timestamp = timedValue.getTimestamp();
        // Two null timestamps give 0; a null own timestamp gives -1; otherwise a null other timestamp gives 1.
        return time == null ? (timestamp == null ? 0 : -1) : (timestamp == null ? 1 : MathKt.getSign(time.longValue() - timestamp.longValue()));
    }

    public final Long difference(TimedValue<?> timedValue) {
        // Reads the field through a cast, so the receiver must be a SimpleTimedValue or a
        // ClassCastException is thrown.
        Long time = ((SimpleTimedValue) this).timestamp;
        Long timestamp = timedValue.getTimestamp();
        if (time == null || timestamp == null) {
            return null;
        }
        // For example, 5000 minus 3000 gives 2000.
        return time.longValue() - timestamp.longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean isTimedValue = obj instanceof TimedValue;
        boolean result = false;
        if (!isTimedValue) {
            return false;
        }
        // Requires equal timestamps (or both missing) and values equal by equals, or both null.
        if (compareTo((TimedValue) obj) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(getValue(), ((TimedValue) obj).getValue())) {
            result = true;
        }
        return result;
    }

    public static final class TimedValueFactory {
        public static SimpleTimedValue createNow() {
            return new SimpleTimedValue<>(System.currentTimeMillis(), null);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(getTimestamp(), getValue());
    }

    @Override
    public final String toString() {
        Long time = getTimestamp();
        if (time != null) {
            String text = time.toString();
            if (text != null) {
                return text;
            }
        }
        // A value with no timestamp prints as not occurred; otherwise it prints the millis in
        // decimal.
        return "not occurred";
    }
}
