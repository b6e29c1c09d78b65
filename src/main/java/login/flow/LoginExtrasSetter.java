/*
 * Fills a login metric with four extras: the flow's origin, its option variant, the machine's
 * keepAlive value under lgn_locked, and false under lgn_unlocked.
 */
package login.flow;

import app.metrics.Metric;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoginExtrasSetter extends Lambda implements kotlin.jvm.functions.Function1 {

    public final LoginFlow loginState;

    public LoginExtrasSetter(LoginFlow loginState) {
        super(1);
        this.loginState = loginState;
    }

    @Override
    public final Object invoke(Object p1) {
        Metric metric = (Metric) p1;
        metric.setObject(loginState.getFlow().getOrigin(), "lgn_origin");
        metric.setObject(loginState.getFlow().getOptions().getVariant(), "lgn_variant");
        // lgn_locked mirrors keepAlive at call time, while lgn_unlocked is written as false on
        // every call.
        metric.setObject(loginState.core.keepAlive, "lgn_locked");
        metric.setObject(false, "lgn_unlocked");
        return Unit.INSTANCE;
    }

}
