/*
 * MetricRegistry that returns the lazily created flw_cfg subscription for the exact name flw_cfg,
 * and the host's timer for any other name, including null. The Lazy uses NONE mode, so concurrent
 * first access is not guarded. toString forces the subscription to be created.
 */
package config.flow;

import app.context.SessionHost;
import app.metrics.Metric;
import app.metrics.MetricRegistry;

public final class FlowConfigLookup implements MetricRegistry {
    public final Metric fallback;
    public final kotlin.Lazy lazyConfig;

    public FlowConfigLookup(SessionHost ecosystemContext) {
        this.fallback = ecosystemContext.getTimer();
        this.lazyConfig = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new FlowConfigProvider(ecosystemContext));
    }

    @Override
    public final Metric getMetric(String str) {
        return kotlin.jvm.internal.Intrinsics.areEqual(str, "flw_cfg") ? (Metric) this.lazyConfig.getValue() : this.fallback;
    }

    @Override
    public final String toString() {
        Metric config = (Metric) this.lazyConfig.getValue();
        return this.fallback + "+" + config;
    }
}
