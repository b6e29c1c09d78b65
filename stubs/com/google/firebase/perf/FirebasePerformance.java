// Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf, not served by the
// registry): only the members the app calls. Traces are kept in memory and sent nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.metrics.Trace;

import java.net.URL;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /**
     * A new, not yet started trace of the given name.
     */
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    /**
     * A new, not yet started metric of one network request to url with the given HTTP method.
     */
    public HttpMetric newHttpMetric(URL url, String httpMethod) {
        return new HttpMetric(url, httpMethod);
    }
}
