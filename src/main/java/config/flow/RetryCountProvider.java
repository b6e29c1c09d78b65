/*
 * Computes the retry count for ConfigFlow's Lazy. It takes the delegate's value, or 3 when that is
 * null, and clamps it to 1..10. For example, 0 becomes 1 and 15 becomes 10.
 */
package config.flow;

public final class RetryCountProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ConfigFlow owner;

    public RetryCountProvider(ConfigFlow configFlow) {
        super(0);
        this.owner = configFlow;
    }

    @Override
    public final Object invoke() {
        Integer retries = this.owner.delegate.getRetries();
        int n = retries != null
                ? retries.intValue()
                : 3;
        return kotlin.ranges.RangesKt.coerceIn(n, 1, 10);
    }
}
