/*
 * Handles the cancelled event at login start by counting flw_lgn_started on the session metric and
 * passing the flw_lgn metric with the extras setter to CoreUtils.
 */
package login.flow;

import app.layout.CoreUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginStartHandler extends Lambda implements Function2 {

    public static final LoginStartHandler INSTANCE = new LoginStartHandler();

    public LoginStartHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow flow = (LoginFlow) p1;
        LoginEvent.Cancelled event = (LoginEvent.Cancelled) p2;

        flow.getMetric("session").increment("flw_lgn_started");
        CoreUtils.enableAndRun(flow.getMetric("flw_lgn"), new LoginExtrasSetter(flow));

        // The flow is returned unchanged, so this handler works only through its metric side
        // effects.
        return flow;
    }

}
