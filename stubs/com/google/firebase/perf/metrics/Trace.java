// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not served by the registry):
// only the members the app calls. Attributes and counters are kept in memory while the trace runs.
package com.google.firebase.perf.metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike Firebase's Trace, stop here sends nothing, and putAttribute and putMetric skip the checks
 * on name length and attribute count.
 */
public class Trace {

    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private final Map<String, Long> counters = new ConcurrentHashMap<>();
    private long startTime = -1;
    private long endTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void stop() {
        if (startTime >= 0 && endTime < 0) {
            endTime = System.currentTimeMillis();
        }
    }

    private boolean isRunning() {
        return startTime >= 0 && endTime < 0;
    }

    public void putAttribute(String attribute, String value) {
        if (endTime < 0) {
            attributes.put(attribute, value);
        }
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public void putMetric(String metricName, long value) {
        if (isRunning()) {
            counters.put(metricName, value);
        }
    }

    public void incrementMetric(String metricName, long incrementBy) {
        if (isRunning()) {
            counters.merge(metricName, incrementBy, Long::sum);
        }
    }

    public long getLongMetric(String metricName) {
        Long value = counters.get(metricName);
        return value != null ? value : 0L;
    }
}
