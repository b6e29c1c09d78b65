package app.metrics;

public interface MetricRegistry {
    Metric getMetric(String name);

    /**
     * A null value is passed on as a null Long, and the metrics here ignore it.
     */
    default void putMetric(String name, String rawKey, Integer value) {
        Metric metric = getMetric(name);
        Long longValue = value != null
                ? value.longValue()
                : null;
        metric.setLong(rawKey, longValue);
    }

    /**
     * A null flag returns before getMetric is called, so even a registry whose lookups throw is
     * never reached.
     */
    default void logFlag(String key, Boolean value) {
        if (value != null) {
            getMetric("flw_lgn").setString(key, value.toString());
        }
    }

    /**
     * A null enum still looks up the metric and passes a null value.
     */
    default void logEnum(String key, Enum value) {
        String enumName = value != null
                ? value.name()
                : null;
        getMetric("flw_txn").setString(key, enumName);
    }

    /** The named metric, under the name the transaction context asks its registry by. */
    default Metric metric(String name) {
        return getMetric(name);
    }

    /** putMetric under the name the transaction context passes it on by. */
    default void putString(String name, String rawKey, Integer value) {
        putMetric(name, rawKey, value);
    }

    /** logFlag under the name the transaction context passes it on by. */
    default void putBoolean(String key, Boolean value) {
        logFlag(key, value);
    }

    /** logEnum under the name the transaction context passes it on by. */
    default void putEnum(String key, Enum value) {
        logEnum(key, value);
    }
}
