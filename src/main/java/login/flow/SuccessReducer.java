/*
 * Reduces a Success event. It counts the success on the session metric and records an unlocked,
 * SUCCEEDED outcome on the flow metric. It then moves the core to SUCCEEDED, storing the event's
 * operator both on the core and in a Completed update.
 */
package login.flow;

import payment.flow.Transaction2.StateUpdate;
import payment.flow.Transaction2.TransactionState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.metrics.Metric;
import app.payment3.OperatorImpl;

public final class SuccessReducer extends Lambda implements Function2 {
    public static final SuccessReducer INSTANCE = new SuccessReducer();

    public SuccessReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        LoginEvent.Success event = (LoginEvent.Success) p2;
        state.getMetric("session").increment("flw_lgn_succeeded");
        Metric $this$reset2 = state.getMetric("flw_lgn");
        // A missing or disabled flow metric records nothing. When the metric is written, the
        // finally block disables it even if a setObject call throws, so a later Success does not
        // write it again.
        if ($this$reset2 != null && $this$reset2.isEnabled()) {
            try {
                $this$reset2.setObject(Boolean.FALSE, "lgn_locked");
                $this$reset2.setObject(TransactionState2.SUCCEEDED, "lgn_result");
                Unit unit = Unit.INSTANCE;
            } finally {
                $this$reset2.setEnabled(false);
            }
        }
        LoginMachine core = state.core;
        OperatorImpl operator = event.operator;
        return LoginFlow.copy$default(state, LoginMachine.copy$default(core, TransactionState2.SUCCEEDED, false, operator, new StateUpdate.Completed(operator), false, 413), 0, null, null,
                0, null, 1021);
    }
}
