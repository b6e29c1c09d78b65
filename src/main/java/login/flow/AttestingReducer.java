/*
 * Reduces a Finished event by moving the core into ATTESTING and copying the rest of the flow. The
 * event's content is never read, so the transition depends only on the event type.
 */
package login.flow;

import payment.flow.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AttestingReducer extends Lambda implements Function2 {
    public static final AttestingReducer INSTANCE = new AttestingReducer();

    public AttestingReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        LoginEvent.Finished event = (LoginEvent.Finished) p2;
        return LoginFlow.copy$default(state, LoginMachine.copy$default(state.core, TransactionState2.ATTESTING, false, null, null, false, 509), 0, null, null, 0, null,
                1021);
    }
}
