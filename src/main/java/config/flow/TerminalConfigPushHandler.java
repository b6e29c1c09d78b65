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
    public final tg.h_2 filter(Task2 task2, Timed timed) {
        String configId = ((TerminalConfigPush) timed).configId;
        tg.h_2 result;
        if (configId == null) {
            result = new tg.h_2<>(Boolean.FALSE, null);
        } else {
            Session session = (Session) task2.getCurrentState();
            ExpiringConfig expiringConfig = session.snapshot;
            result = eh.j_2.b(expiringConfig != null ? expiringConfig.key : null, configId) && session.config.state.getProcessing()
                    ? new tg.h_2<>(Boolean.TRUE, new SessionEvent.SdkEvent(expiringConfig, Deployment.BACKEND))
                    : new tg.h_2<>(Boolean.TRUE, null);
        }
        return result;
    }
}
