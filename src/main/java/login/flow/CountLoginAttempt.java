/*
 * Counts one more login attempt when a CharsProblem comes in. It adds one to the flow's flags,
 * records the new value as the lgn_attempts metric, and hands LoginFlow.copy$default that count
 * together with a machine whose state becomes PROCESSING_SDK (mask 509 clears only bit 0x2). For
 * example, flags 2 records and passes 3.
 */
package login.flow;

import payment.flow.Problem;
import payment.flow.Transaction2;

public final class CountLoginAttempt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final CountLoginAttempt INSTANCE = new CountLoginAttempt();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginFlow flow = (LoginFlow) obj;
        Problem.CharsProblem charsProblem = (Problem.CharsProblem) obj2;
        int i = flow.flags + 1;
        flow.putMetric("flw_lgn", "lgn_attempts", i);
        return LoginFlow.copy$default(flow, LoginMachine.copy$default(flow.core, Transaction2.TransactionState2.PROCESSING_SDK, false, null, null, false, 509), 0, null, null, i, null, 765);
    }

    public CountLoginAttempt() {
        super(2);
    }
}
