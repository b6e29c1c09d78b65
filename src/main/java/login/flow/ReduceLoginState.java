/*
 * Reduces a CredentialsRequest into the flow. When the request awaits a Problem, a machine copy
 * (mask 317) takes the update's state as stateType, the update as its step and pending true, and
 * LoginFlow.copy$default gets that machine with mask 1021. Otherwise no machine is built, and the
 * request's update is handed over as pending with mask 511.
 */
package login.flow;

import payment.flow.Transaction2;

public final class ReduceLoginState extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ReduceLoginState INSTANCE = new ReduceLoginState();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginMachine loginMachine = null;
        int i;
        Transaction2.StateUpdate.Pending pending;
        LoginFlow flow = (LoginFlow) obj;
        LoginEvent.CredentialsRequest request = (LoginEvent.CredentialsRequest) obj2;
        // Mask 511 clears only bit 0x200, and mask 1021 clears only bit 0x2.
        Transaction2.StateUpdate update = request.problem ? request.pending : null;
        if (update == null) {
            pending = request.pending;
            i = 511;
        } else {
            loginMachine = LoginMachine.copy$default(flow.core, update.state, false, null, update, true, 317);
            i = 1021;
            pending = null;
        }
        return LoginFlow.copy$default(flow, loginMachine, 0, null, null, 0, pending, i);
    }

    public ReduceLoginState() {
        super(2);
    }
}
