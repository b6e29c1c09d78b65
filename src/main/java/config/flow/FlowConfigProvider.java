package config.flow;

import app.layout.CoreUtils;
import app.context.SessionHost;
import app.parser.ResponseMappers;

public final class FlowConfigProvider extends eh.l_2 implements dh.a_2 {
    public final SessionHost host;

    public FlowConfigProvider(SessionHost converterState) {
        super(0);
        this.host = converterState;
    }

    @Override
    public final Object b() {
        // The subscription is named "flw_cfg" and is built from the host's getEnabledOrNull
        // result.
        return ResponseMappers.createSubscription("flw_cfg", CoreUtils.getEnabledOrNull(host));
    }
}
