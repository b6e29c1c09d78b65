/*
 * A one-argument function that maps a step number to a delay value, kept as a shared INSTANCE.
 */
package app.sdk.action;


public final class BackoffTimeout extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final BackoffTimeout INSTANCE = new BackoffTimeout();

    public BackoffTimeout() {
        super(1);
    }

    // 400 per step, capped at 2000.
    @Override
    public final Object invoke(Object step) {
        // Worked values: step 3 gives 1200; step 6 gives 2400, which is capped to 2000. A step of
        // zero or below yields zero or a negative value.
        long base = ((Number) step).intValue() * 400L;
        return base > 2000L ? 2000L : base;
    }
}
