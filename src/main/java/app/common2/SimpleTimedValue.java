package app.common2;

/**
 * Immutable timed value; a null timestamp prints as "not occurred".
 */
public final class SimpleTimedValue<T> extends TimedValue<T> {

    public final Long timestamp;
    public final T value;

    public SimpleTimedValue(Long timestamp, T value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    /** A value-less mark of the current time (TimedValueFactory.createNow), e.g. a start for millisSince. */
    public static SimpleTimedValue now() {
        return TimedValue.TimedValueFactory.createNow();
    }

    /** Milliseconds from start to this value's time (difference); null if either time is missing. */
    public Long millisSince(TimedValue<?> start) {
        return difference(start);
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public T getValue() {
        return value;
    }
}
