/*
 * Reduces the flow-start event. It counts the start in the session metric and, the first time,
 * enables the flow metric and tags it with the pipeline origin and the current tier's name. The
 * session itself is returned unchanged.
 */
package config.flow;

import app.font.FontUtils;
import app.metrics.Metric;

public final class FlowStartMarker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FlowStartMarker INSTANCE = new FlowStartMarker();

    public FlowStartMarker() {
        super(2);
    }

    @Override
    public final Object invoke(Object state, Object event) {
        Session session = (Session) state;
        SessionEvent.EmptyEvent started = (SessionEvent.EmptyEvent) event;
        session.getMetric("session").increment("flw_cfg_started");
        Metric metric = session.getMetric("flw_cfg");
        // The enabled flag makes the tagging happen once; a missing flow metric skips it entirely.
        if (metric != null && !metric.isEnabled()) {
            metric.setEnabled(true);
            metric.setObject(session.getPipeline().getOrigin(), "cfg_origin");
            metric.setString("cfg_variant", helpers.LocalError_.getCurrentTier(session).name());
        }
        return session;
    }
}
