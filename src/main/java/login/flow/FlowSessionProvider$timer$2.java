/*
 * Builds the metric behind the "flw_lgn" segment on first use. createSubscription gets that
 * segment name and the host's enabled value, or null, from CoreUtils. FlowSessionProvider holds
 * the result as its lazy timer.
 */
package login.flow;

import app.context.SessionHost;
import app.layout.CoreUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.parser.ResponseMappers;

public final class FlowSessionProvider$timer$2 extends Lambda implements Function0 {
    public final SessionHost $host;

    public FlowSessionProvider$timer$2(SessionHost host) {
        super(0);
        this.$host = host;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription("flw_lgn", CoreUtils.getEnabledOrNull(this.$host));
    }
}
