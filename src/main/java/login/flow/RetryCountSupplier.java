/*
 * Supplies the retry count from the context's resolution as a bounded int.
 */
package login.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryCountSupplier extends Lambda implements Function0 {
    public final LoginFlowContext $this_with;

    public RetryCountSupplier(LoginFlowContext $receiver) {
        super(0);
        this.$this_with = $receiver;
    }

    @Override
    public final Object invoke() {
        // E.g. null gives 3, 0 gives 1, 25 gives 10 and 4 stays 4.
        Integer valueOf = this.$this_with.resolution.getRetryCount();
        // defaults to 3, kept within 1..10
        return kotlin.ranges.RangesKt.coerceIn(valueOf != null ? valueOf.intValue() : 3, 1, 10);
    }
}
