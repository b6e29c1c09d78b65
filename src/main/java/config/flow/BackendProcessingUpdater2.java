/*
 * Reducer for an SDK event. It moves the session's flow context to the state that
 * ConfigFlowKt.resolveAuthState gives for backend processing with no terminal. It also stores the
 * event's SDK state and raises the session version by one. The class holds no state, so the single
 * shared INSTANCE can serve every call.
 */
package config.flow;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import transaction2.Transaction2;

public final class BackendProcessingUpdater2 extends Lambda<Session> implements Function2<Session, SessionEvent.SdkEvent, Session> {

    public static final BackendProcessingUpdater2 INSTANCE = new BackendProcessingUpdater2();

    public BackendProcessingUpdater2() {
        super(2);
    }

    @Override
    public Session invoke(Session const$receiver, SessionEvent.SdkEvent sdkEvent) {
        Session state = const$receiver;
        SessionEvent.SdkEvent sdkEvent2 = sdkEvent;
        // resolveAuthState returns the state to use as its first item and the pending record as
        // its second. Both are copied into the new FlowContext.
        Pair res4Sdk = ConfigFlowKt.resolveAuthState(state, Transaction2.State.PROCESSING_BACKEND, null);
        return Session.copyWith(state, FlowContext.copy(state.config, (Transaction2.State) res4Sdk.getFirst(), false, false, 0, (Transaction2.Record.Pending) res4Sdk.getSecond(), false, null, null, null, null, 4061), null, false, null, 0, 0, null, null, true, null, sdkEvent2.sdkState, null, state.version + 1, 90109);
    }

}
