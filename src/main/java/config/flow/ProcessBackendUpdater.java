/*
 * Reducer for a DeviceEvent that moves the session to backend processing. resolveAuthState, asked
 * for PROCESSING_BACKEND, returns the state and the Pending record to use. The session is copied
 * with a FlowContext holding that state and record, and with the event's device handle.
 */
package config.flow;

import app.sam.TokenHandle;
import transaction2.Transaction2;

public final class ProcessBackendUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProcessBackendUpdater INSTANCE = new ProcessBackendUpdater();

    public ProcessBackendUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg) {
        Session session = (Session) stateArg;
        SessionEvent.DeviceEvent deviceEvent = (SessionEvent.DeviceEvent) eventArg;
        kotlin.Pair resultingState = ConfigFlowKt.resolveAuthState(session, Transaction2.State.PROCESSING_BACKEND, null);
        Transaction2.State state = (Transaction2.State) resultingState.getFirst();
        // The second item is cast to Pending, so resolveAuthState must return a Pending record
        // here or a ClassCastException follows.
        Transaction2.Record.Pending record = (Transaction2.Record.Pending) resultingState.getSecond();
        TokenHandle device = deviceEvent.device;

        return Session.copyWith(session,
                FlowContext.copy(session.config, state, true, false, 0, record, false, null, null, null, null, 4057),
                null, false, null, 0, 0, null, device, false, null, null, null, 0,
                129021);
    }
}
