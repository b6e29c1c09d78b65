package login.flow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Reduces Retry, passing null where other reducers pass a TransactionState2. The event content is
 * not used.
 */
public final class IdleReducer extends Lambda implements Function2 {
    public static final IdleReducer INSTANCE = new IdleReducer();

    public IdleReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        LoginEvent.Retry event = (LoginEvent.Retry) p2;
        return LoginFlow.copy$default(state, LoginMachine.copy$default(state.core, null, false, null, null, false, 507), 0, null, null, 0, null, 1021);
    }
}
