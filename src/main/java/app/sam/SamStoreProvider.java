/*
 * Resolves SAM metric keys to metrics. "sam", "sam_session" and "sam_token" each get their own
 * lazily created subscription, and any other key gets the host timer captured at construction.
 */
package app.sam;

import app.context.SessionHost;
import app.metrics.Metric;
import app.metrics.MetricRegistry;
import kotlin.Lazy;

public final class SamStoreProvider implements MetricRegistry {
    public final Metric fallbackMetric;
    public final Lazy samMetric;
    public final Lazy sessionMetric;
    public final Lazy tokenMetric;

    public SamStoreProvider(SessionHost host) {
        fallbackMetric = host.getTimer();
        SamStoreInitializer samInit = new SamStoreInitializer(host);
        // Each Lazy runs its initializer only on the first getValue, so no subscription is created
        // until its key is first requested.
        samMetric = kotlin.LazyKt.lazy(samInit);
        SamSessionStoreInitializer sessionInit = new SamSessionStoreInitializer(host);
        sessionMetric = kotlin.LazyKt.lazy(sessionInit);
        SamTokenStoreInitializer tokenInit = new SamTokenStoreInitializer(host);
        tokenMetric = kotlin.LazyKt.lazy(tokenInit);
    }

    @Override
    public final Metric getMetric(String eventKey) {
        // Each case compares the hash first and then confirms with equals, so another string with
        // the same hash falls through to the fallback. For example, "sam" hashes to 115*961 +
        // 97*31 + 109 = 113631.
        switch(eventKey.hashCode()) {
            case -1768712650:
                if (eventKey.equals("sam_session")) {
                    return (Metric) sessionMetric.getValue();
                }
                break;
            case 113631:
                if (eventKey.equals("sam")) {
                    return (Metric) samMetric.getValue();
                }
                break;
            case 634008985:
                if (eventKey.equals("sam_token")) {
                    return (Metric) tokenMetric.getValue();
                }
        }

        Metric value = fallbackMetric;
        return value;
    }

    @Override
    public final String toString() {
        // Forces all three lazy values, so calling toString creates any subscription that has not
        // been made yet.
        Metric sam = (Metric) samMetric.getValue();
        Metric session = (Metric) sessionMetric.getValue();
        Metric token = (Metric) tokenMetric.getValue();
        return sam + "+" + session + "+" + token;
    }

    /** The metric of [eventKey], under the name the native callbacks use: getMetric. */
    public final Metric get(String eventKey) {
        return getMetric(eventKey);
    }
}
