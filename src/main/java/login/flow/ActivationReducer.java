/*
 * Reduces a login Failure event into the next LoginFlow. It runs the activation check for the
 * task's privileges through the session host and sets the core to PROCESSING_SDK when the check
 * returns no error, or to ACTIVATING when it returns one. It also stores that error and a retry
 * count one above the previous one.
 */
package login.flow;

import app.context.SessionHost;
import app.error.AppError;
import payment.flow.Transaction2.StateUpdate;
import payment.flow.Transaction2.TransactionState2;
import app.helpers.ComposeUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import status.FlowStatus;
import id.PrivilegeHolder;

public final class ActivationReducer extends Lambda implements Function2 {
    public static final ActivationReducer INSTANCE = new ActivationReducer();

    public ActivationReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        LoginEvent.Failure event = (LoginEvent.Failure) p2;
        PrivilegeHolder holder = state.core.getTask();
        SessionHost host = state.config.host;
        NotBusyPredicate predicate = NotBusyPredicate.INSTANCE;
        // NotBusyPredicate is passed as the filter, so the check gets a test that accepts terminal
        // states that are not busy; a null return means activation raised no error.
        AppError failure = ComposeUtils.checkActivation(host, holder.getPrivileges(), null, 60, predicate);
        // FlowStatus.resolve returns a pair: the status to store and the settled update, and both
        // go into the new core.
        Pair pair = FlowStatus.resolve(state, failure == null ? TransactionState2.PROCESSING_SDK : TransactionState2.ACTIVATING);
        TransactionState2 status = (TransactionState2) pair.getFirst();
        StateUpdate.Settled update = (StateUpdate.Settled) pair.getSecond();
        // The count grows on every Failure reduced here, e.g. 2 becomes 3, and it is never reset
        // by this reducer.
        int retries = state.retries + 1;
        return LoginFlow.copy$default(state, LoginMachine.copy$default(state.core, status, false, null, update, false, 445), retries, failure, null, 0, null, 973);
    }
}
