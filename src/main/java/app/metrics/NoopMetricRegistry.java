/*
 * A registry with no metrics: every lookup throws UnsupportedOperationException naming the metric,
 * so MetricRegistry's helpers that look one up fail too.
 */
package app.metrics;

import j.ConcatKt;

public final class NoopMetricRegistry implements MetricRegistry {

    public static final NoopMetricRegistry INSTANCE = new NoopMetricRegistry();

    @Override
    public Metric getMetric(String name) {
        throw new UnsupportedOperationException(
                ConcatKt.concat("traces stale: ", name));
    }

    @Override
    public String toString() {
        return "";
    }
}
