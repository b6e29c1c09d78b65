/*
 * Reducer for the config flow's final failure. It picks the failure and records the result in the
 * session's metrics. It then moves the session's FlowContext to ABORTED or FAILED with a Rejected
 * record. Finally it calls the state holder's buildConfig with the updated session and returns
 * that session.
 */
package config.flow;

import failure.Failure;
import transaction2.Transaction2;
import app.metrics.Metric;

public final class FailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FailureHandler INSTANCE = new FailureHandler();

    public FailureHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg) {
        Session session = (Session) stateArg;
        SessionEvent.SdkRequestEvent evt = (SessionEvent.SdkRequestEvent) eventArg;
        Failure failure = session.getFailure();
        // A failure already on the session takes priority over the event's request.
        if (failure == null) {
            failure = evt.sdkRequest;
        }
        // Code 900 marks a cancelled request
        boolean isAborted = failure.getCode() == 900;
        Transaction2.State aborted;

        if (isAborted) {
            aborted = Transaction2.State.ABORTED;
        } else {
            aborted = Transaction2.State.FAILED;
        }

        // The session counter is incremented on every call. flw_cfg is written only while it is
        // enabled and is disabled in finally, so later calls skip it even if setObject throws.
        session.getMetric("session").increment(isAborted ? "flw_cfg_aborted" : "flw_cfg_failed");
        Metric metric = session.getMetric("flw_cfg");
        if (metric != null && metric.isEnabled()) {
            try {
                metric.setObject(aborted, "cfg_result");
            } finally {
                metric.setEnabled(false);
            }
        }

        Session updated = Session.copyWith(session,
                FlowContext.copy(session.config, aborted, false, false, 0,
                        new Transaction2.Record.Rejected(aborted, failure, session.policy), false, null, null, null,
                        null, 4061),
                null, false, null, 0, 0, null, null, false, null, null, null, 0, 229373);
        // The return value of buildConfig is not used. Only the updated session is returned.
        updated.holder.stateHolder.buildConfig(updated);
        return updated;
    }
}
