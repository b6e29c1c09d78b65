package login.flow;

import app.metrics.Metric;
import eh.l_2;
import tg.o_2;

/**
 * Fills the login metric when login starts.
 */
public final class LoginExtrasSetter extends l_2 implements dh.l_2 {

    public final LoginFlow loginState;

    public LoginExtrasSetter(LoginFlow loginState) {
        super(1);
        this.loginState = loginState;
    }

    @Override
    public final Object T(Object p1) {
        Metric metric = (Metric) p1;
        metric.setObject(loginState.getFlow().getOrigin(), "lgn_origin");
        metric.setObject(loginState.getFlow().getOptions().getVariant(), "lgn_variant");
        metric.setObject(loginState.core.keepAlive, "lgn_locked");
        // lgn_unlocked is always false at start, whatever keepAlive holds.
        metric.setObject(false, "lgn_unlocked");
        return o_2.a;
    }

}
