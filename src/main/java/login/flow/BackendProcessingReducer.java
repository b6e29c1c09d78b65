/*
 * Reduces a Started event. The core moves to PROCESSING_BACKEND with its boolean argument set to
 * true, and the event's TokenHandle is passed into the new LoginFlow copy. SessionStartStep
 * handles the same event type without reading the token.
 */
package login.flow;

import payment.flow.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.sam.TokenHandle;

public final class BackendProcessingReducer extends Lambda implements Function2 {
    public static final BackendProcessingReducer INSTANCE = new BackendProcessingReducer();

    public BackendProcessingReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        TokenHandle token = ((LoginEvent.Started) p2).token;
        return LoginFlow.copy$default(state, LoginMachine.copy$default(state.core, TransactionState2.PROCESSING_BACKEND, true, null, null, false, 497), 0, null, token, 0,
                null, 957);
    }
}
