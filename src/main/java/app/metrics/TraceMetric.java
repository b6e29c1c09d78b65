/*
 * Records a metric as a Firebase Performance trace. setEnabled(true) creates and starts a new
 * Trace named after the metric, and setEnabled(false) stops and drops it. In between, strings
 * become trace attributes, longs become trace metrics and each increment adds one. All state is
 * guarded by the metric's own lock, and errors from the trace calls are swallowed.
 */
package app.metrics;

import app.font.FontUtils;
import app.logging.NoopAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.FirebasePerformance;
import kotlin.Unit;

public final class TraceMetric implements Metric {

    public final String name;
    public final com.google.firebase.perf.FirebasePerformance traceFactory;
    /**
     * While this is true, trace holds the running Trace.
     */
    public boolean started;
    public Trace trace;

    public TraceMetric(com.google.firebase.perf.FirebasePerformance traceFactory, String name) {
        this.traceFactory = traceFactory;
        this.name = name;
    }

    @Override
    public void setString(String key, String value) {
        synchronized (this) {
            if (isEnabled()) {
                try {
                    Trace trace;
                    boolean z = value == null
                            || kotlin.text.StringsKt.isBlank(value);
                    // Null or blank strings are not sent as attributes.
                    if (!z) {
                        if ((trace = this.trace) != null) {
                            trace.putAttribute(key, value);
                        }
                    }
                } catch (Exception e) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void setLong(String key, Long value) {
        synchronized (this) {
            if (isEnabled()) {
                try {
                    Trace trace;
                    if (value != null
                            && (trace = this.trace) != null) {
                        // putMetric sets the value, replacing any earlier one under the same key
                        // rather than adding to it.
                        trace.putMetric(key, value.longValue());
                    }
                } catch (Exception e) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Metric combine(Metric other) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this, other) || other == null
                ? this
                : new CompositeMetric(this, other);
    }

    @Override
    public boolean isEnabled() {
        synchronized (this) {
            return this.started;
        }
    }

    @Override
    public void setEnabled(boolean metric) {
        synchronized (this) {
            if (metric) {
                // Starting twice keeps the running trace. Each start after a stop makes a fresh
                // Trace, so values from an earlier run do not carry over.
                if (!this.started) {
                    String str = this.name;
                    Trace newTrace = this.traceFactory.newTrace(str);
                    newTrace.start();
                    this.trace = newTrace;
                }
            } else if (this.started) {
                Trace trace = this.trace;
                if (trace != null)
                    trace.stop();
                this.trace = null;
            }
            // The flag follows the argument in every case, after the trace has been started or
            // stopped.
            this.started = metric;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{}, isEnabled());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void increment(String key) {
        synchronized (this) {
            if (isEnabled()) {
                try {
                    Trace trace = this.trace;
                    if (trace != null) {
                        // incrementMetric adds one to the named value, starting from zero for a
                        // new key.
                        trace.incrementMetric(key, 1L);
                    }
                } catch (Exception e) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
