package status;

import kotlin.Pair;
import login.flow.LoginFlow;
import payment.flow.Transaction2;

/**
 * State transitions of the login flow's reducers.
 */
public final class FlowStatus {

    private FlowStatus() {
    }

    /** The state a login flow moves to and the step it records there: the proposed state, settled. */
    public static Pair resolve(LoginFlow flow, Transaction2.TransactionState2 state) {
        return new Pair(state, new Transaction2.StateUpdate.Settled(state));
    }
}
