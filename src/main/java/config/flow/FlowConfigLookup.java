package config.flow;

import app.context.SessionHost;
import app.metrics.Metric;
import app.metrics.MetricRegistry;

public final class FlowConfigLookup implements MetricRegistry {
    public final Metric fallback;
    public final tg.e_2 lazyConfig;

    public FlowConfigLookup(SessionHost ecosystemContext) {
        this.fallback = ecosystemContext.getTimer();
        this.lazyConfig = tg.f_2.a(3, new FlowConfigProvider(ecosystemContext));
    }

    @Override
    public final Metric getMetric(String str) {
        // The "flw_cfg" name selects the provider's metric. Every other name shares the host's
        // timer.
        return eh.j_2.b(str, "flw_cfg") ? (Metric) this.lazyConfig.getValue() : this.fallback;
    }

    @Override
    public final String toString() {
        // Printing resolves the flw_cfg metric's value.
        Metric config = (Metric) this.lazyConfig.getValue();
        return this.fallback + "+" + config;
    }
}
