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

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public T getValue() {
        return value;
    }
}
