/*
 * Reduces a login flow for a SubmitCredentials event: the flow's machine moves to the state and
 * settled update that FlowStatus.resolve gives for PROCESSING_BACKEND, and every other flow field
 * carries over.
 */
package login.flow;

import status.FlowStatus;
import payment.flow.Transaction2;

public final class BackendStateReducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final BackendStateReducer INSTANCE = new BackendStateReducer();

    public BackendStateReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object flowArg, Object eventArg) {
        LoginFlow flow = (LoginFlow) flowArg;
        // The event is only cast, so a wrong type throws ClassCastException; its contents are
        // never read.
        LoginEvent.SubmitCredentials credentials = (LoginEvent.SubmitCredentials) eventArg;
        int retries = 0;
        app.error.AppError error = null;
        app.sam.TokenHandle extra = null;
        int flags = 0;
        Transaction2.StateUpdate pendingStep = null;
        // 1021 sets every mask bit from 1 to 512 except 2, so LoginFlow.copy$default takes only
        // the core from machine and ignores the zero and null locals.
        int mask = 1021;

        kotlin.Pair pair = FlowStatus.resolve(
                flow,
                Transaction2.TransactionState2.PROCESSING_BACKEND);

        Transaction2.TransactionState2 state;
        Transaction2.StateUpdate.Settled update;
        state = (Transaction2.TransactionState2) pair.getFirst();
        update = (Transaction2.StateUpdate.Settled) pair.getSecond();

        LoginMachine machine = LoginMachine.copy$default(flow.core,
                state,
                false,
                null,
                update,
                false,
                445);

        return LoginFlow.copy$default(
                flow,
                machine,
                retries,
                error,
                extra,
                flags,
                pendingStep, mask);

    }

}
