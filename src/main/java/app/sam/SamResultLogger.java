/*
 * One-argument function applied to a Metric that records the given session status, a result
 * derived from that status's error flag, and the status's safe-mode value.
 */
package app.sam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.metrics.Metric;
import app.work.WorkResult;

public final class SamResultLogger extends Lambda implements Function1 {

    public final SamStatus session;

    public SamResultLogger(SamStatus session) {
        super(1);
        this.session = session;
    }

    @Override
    public final Object invoke(Object p1) {
        Metric m = (Metric) p1;
        m.setNamed("sam_code", session);
        // An error status gives the string of WorkResult.FAILURE; any other status gives that of
        // WorkResult.SUCCESS.
        m.setString("sam_result", (session.getError() ? WorkResult.FAILURE : WorkResult.SUCCESS).toString());
        m.setObject(session.getSafeMode(), "sam_safe_mode");
        return Unit.INSTANCE;
    }

}
