/*
 * A shared no-argument function that returns a pair of null and the current wall-clock time in
 * milliseconds; LogInfo uses it as the default time source.
 */
package app.log;

public final class TimestampSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TimestampSupplier INSTANCE;

    public TimestampSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Long timestamp = System.currentTimeMillis();
        return new kotlin.Pair((Object) null, timestamp);
    }

    static {
        TimestampSupplier timeProvider = new TimestampSupplier();
        INSTANCE = timeProvider;
    }
}
