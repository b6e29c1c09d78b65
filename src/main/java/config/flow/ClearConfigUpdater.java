/*
 * Reducer for an AccountEvent that returns a session copy. The event's account goes into a copy of
 * session.config, and null is passed for the transaction state and the pending record.
 */
package config.flow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClearConfigUpdater
extends Lambda
implements Function2 {
    public static final ClearConfigUpdater INSTANCE = new ClearConfigUpdater();

    public ClearConfigUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Session session = (Session) o;
        SessionEvent.AccountEvent accountEvent = (SessionEvent.AccountEvent) o1;
        return Session.copyWith(session, FlowContext.copy(session.config, null, false, false, 0, null, false, accountEvent.account, null, null, null, 3967), null, false,
                null, 0, 0, null, null, false, null, null, null, 0, 262141);
    }
}
