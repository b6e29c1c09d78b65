/*
 * Filters TerminalConfigPush messages for a session task. A push with no config id is reported as
 * not handled. A push whose id matches the session snapshot's key while the flow is processing is
 * handled and emits an SdkEvent from the backend. Any other push is handled but emits no event.
 */
package config.flow;

import app.flow2.PushFlowSource;
import app.flow2.Task2;
import app.payment2.Deployment;
import app.request.Timed;
import io.renbeza.sdk.internal.rest.response.TerminalConfigPush;

public final class TerminalConfigPushHandler extends PushFlowSource {
    public TerminalConfigPushHandler() {
        super(TerminalConfigPush.class);
    }

    @Override
    public final kotlin.Pair filter(Task2 task2, Timed timed) {
        String configId = ((TerminalConfigPush) timed).configId;
        kotlin.Pair result;
        if (configId == null) {
            result = new kotlin.Pair<>(Boolean.FALSE, null);
        } else {
            Session session = (Session) task2.getCurrentState();
            ExpiringConfig expiringConfig = session.snapshot;
            // A null snapshot gives a null key, which never matches the non-null configId.
            result = kotlin.jvm.internal.Intrinsics.areEqual(expiringConfig != null ? expiringConfig.key : null, configId) && session.config.state.getProcessing()
                    ? new kotlin.Pair<>(Boolean.TRUE, new SessionEvent.SdkEvent(expiringConfig, Deployment.BACKEND))
                    : new kotlin.Pair<>(Boolean.TRUE, null);
        }
        return result;
    }
}
