/*
 * Supplies the maximum number of login attempts from the context's resolution as a bounded int.
 */
package login.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AttemptLimitSupplier extends Lambda implements Function0 {
    public final LoginFlowContext $this_with;

    public AttemptLimitSupplier(LoginFlowContext $receiver) {
        super(0);
        this.$this_with = $receiver;
    }

    @Override
    public final Object invoke() {
        // A null maximum falls back to the default; e.g. 12 becomes 10, 1 becomes 3 and 5 stays 5.
        Integer valueOf = this.$this_with.resolution.getMaxAttempts();
        // defaults to 4, kept within 3..10
        return kotlin.ranges.RangesKt.coerceIn(valueOf != null ? valueOf.intValue() : 4, 3, 10);
    }
}
