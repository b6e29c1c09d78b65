/*
 * Returns System.currentTimeMillis boxed as a Long; LifecycleTracker takes it as its default clock
 * through flag bit 8.
 */
package app.core;

public final class SystemClock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SystemClock INSTANCE = new SystemClock();

    public SystemClock() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
