/*
 * Lazy producer of the flw_cfg metric. It is a ResponseMappers subscription named flw_cfg, built
 * from what CoreUtils.getEnabledOrNull returns for the host.
 */
package config.flow;

import app.layout.CoreUtils;
import app.context.SessionHost;
import app.parser.ResponseMappers;

public final class FlowConfigProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SessionHost host;

    public FlowConfigProvider(SessionHost converterState) {
        super(0);
        this.host = converterState;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription("flw_cfg", CoreUtils.getEnabledOrNull(host));
    }
}
