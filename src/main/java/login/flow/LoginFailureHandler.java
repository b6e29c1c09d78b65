/*
 * Turns a login error event into the final flow state. It counts the outcome on the session
 * metric, records the result once on the login metric, and returns a copy of the flow whose
 * machine carries the result and a delivery update with the failure.
 */
package login.flow;

import app.metrics.Metric;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import failure.Failure;
import payment.flow.Transaction2;

public final class LoginFailureHandler extends Lambda implements Function2 {

    public static final LoginFailureHandler INSTANCE = new LoginFailureHandler();

    public LoginFailureHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow flow = (LoginFlow) p1;
        LoginEvent.ErrorResult event = (LoginEvent.ErrorResult) p2;

        // A failure already stored on the flow wins over the one carried by the event.
        Failure failureEffective = flow.getFailure2();
        if (failureEffective == null)
            failureEffective = event.failure;
        Failure failure = failureEffective;

        // code 900 marks a login that was aborted rather than failed
        boolean aborted = (failure.getCode() == 900);
        Transaction2.TransactionState2 result = aborted ? Transaction2.TransactionState2.ABORTED
                : Transaction2.TransactionState2.FAILED;

        flow.getMetric("session").increment(aborted ? "flw_lgn_aborted" : "flw_lgn_failed");
        Metric metric = flow.getMetric("flw_lgn");
        // Writes only when the metric exists and is enabled; the finally block disables it so the
        // result is recorded once even if setObject throws.
        if (metric != null && metric.isEnabled()) {
            try {
                metric.setObject(result, "lgn_result");
            } finally {
                metric.setEnabled(false);
            }
        }

        // The same result goes into the machine state and into the Delivery update, which also
        // carries the failure chosen above.
        LoginMachine interim = LoginMachine.copy$default(flow.core, result, false, null,
                new Transaction2.StateUpdate.Delivery(result, failure), false, 445);
        return LoginFlow.copy$default(flow, interim, 0, null, null, 0, null, 1021);
    }
}
