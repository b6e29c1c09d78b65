/*
 * Serves metrics by segment for the login flow. "flw_lgn" gets a lazily built subscription metric,
 * and every other segment, including null, gets the host's timer captured at construction.
 */
package login.flow;

import app.context.SessionHost;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.metrics.Metric;
import app.metrics.MetricRegistry;

public final class FlowSessionProvider implements MetricRegistry {
    public final Metric sessionMetric;
    public final Lazy timer;

    public FlowSessionProvider(SessionHost host) {
        this.sessionMetric = host.getTimer();
        // LazyThreadSafetyMode.NONE takes no lock, so two threads reading the value for the first
        // time at once could each build a subscription.
        this.timer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new FlowSessionProvider$timer$2(host));
    }

    @Override
    public final Metric getMetric(String segment) {
        return Intrinsics.areEqual(segment, "flw_lgn") ? (Metric) this.timer.getValue() : this.sessionMetric;
    }

    @Override
    public final String toString() {
        // toString forces the lazy metric, so printing the provider creates the subscription if it
        // does not exist yet.
        Metric sessionMetric = this.sessionMetric;
        Metric value = (Metric) this.timer.getValue();
        return sessionMetric + "+" + value;
    }
}
