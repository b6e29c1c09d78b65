/*
 * Decides whether a CredentialsRequest should be reduced: always in REDUCE mode, and otherwise
 * only when the flow has a current step that has been accepted.
 */
package login.flow;

import app.flow2.Mode;
import payment.flow.Progress;
import payment.flow.Transaction2;

public final class ShouldReduce extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ShouldReduce INSTANCE = new ShouldReduce();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LoginFlow loginFlow = (LoginFlow) obj;
        LoginEvent.CredentialsRequest credentialsRequest = (LoginEvent.CredentialsRequest) obj2;
        Mode mode = (Mode) obj3;
        boolean z = false;
        if (mode != Mode.REDUCE) {
            Progress step = loginFlow.getStep();
            // The step must be a Transaction2.StateUpdate, or the cast throws ClassCastException;
            // a null step gives false.
            if (step != null && ((Transaction2.StateUpdate) step).accepted) {
                z = true;
            }
        } else {
            z = true;
        }
        return z;
    }

    public ShouldReduce() {
        super(3);
    }
}
