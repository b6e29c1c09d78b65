/*
 * Reduces a Message2 event by moving the core to PROCESSING_SDK and copying the rest of the flow.
 * The message is not read here; UnlockStep handles the same event type and reads it.
 */
package login.flow;

import payment.flow.Problem;
import payment.flow.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SdkProcessingReducer extends Lambda implements Function2 {
    public static final SdkProcessingReducer INSTANCE = new SdkProcessingReducer();

    public SdkProcessingReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        Problem.Message2 message = (Problem.Message2) p2;
        return LoginFlow.copy$default(state, LoginMachine.copy$default(state.core, TransactionState2.PROCESSING_SDK, false, null, null, false, 509), 0, null, null, 0,
                null, 1021);
    }
}
