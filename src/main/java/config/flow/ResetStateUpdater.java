/*
 * Reducer for a RefundEvent that returns a session copy from copyWith. The event's refund is
 * passed as the tenth argument, and null, false or zero is passed for the others.
 */
package config.flow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResetStateUpdater
extends Lambda
implements Function2 {
    public static final ResetStateUpdater INSTANCE = new ResetStateUpdater();

    public ResetStateUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return Session.copyWith((Session) o, null, null, false, null, 0, 0, null, null, false, ((SessionEvent.RefundEvent) o1).refund, null, null, 0,
                245759);
    }
}
