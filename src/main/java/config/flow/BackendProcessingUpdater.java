/*
 * Two-argument reducer that moves a Session into the PROCESSING_BACKEND transaction state when a
 * NoneEvent arrives. The event's content is never read.
 */
package config.flow;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import transaction2.Transaction2;

public final class BackendProcessingUpdater
extends Lambda
implements Function2 {
    /**
     * Keeps no state, so one shared instance serves every call.
     */
    public static final BackendProcessingUpdater INSTANCE = new BackendProcessingUpdater();

    public BackendProcessingUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Session session = (Session) o;
        SessionEvent.NoneEvent noneEvent = (SessionEvent.NoneEvent) o1;
        // resolveAuthState returns the state to adopt paired with a pending record. Both go into a
        // copy of session.config, and that copy is placed into a copy of the session.
        Pair pair = ConfigFlowKt.resolveAuthState(session, Transaction2.State.PROCESSING_BACKEND, null);
        Transaction2.State state = (Transaction2.State) pair.getFirst();
        Transaction2.Record.Pending pending = (Transaction2.Record.Pending) pair.getSecond();
        return Session.copyWith(session, FlowContext.copy(session.config, state, false, true, 0, pending, false, null, null, null, null, 4053), null, false, null,
                0, 0, null, null, false, null, null, null, 0, 262141);
    }
}
