// Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf, not served by the
// registry): only the members the app calls. Traces are kept in memory and sent nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.metrics.Trace;

import java.net.URL;

public class FirebasePerformance {

    private static volatile FirebasePerformance instance;

    /** The app and the collaborators the performance component was built with (null for the default one). */
    public final com.google.firebase.FirebaseApp app;
    public final com.google.firebase.perf.config.ConfigResolver configResolver;
    public final com.google.firebase.perf.session.SessionManager sessionManager;

    private FirebasePerformance() {
        this.app = null;
        this.configResolver = com.google.firebase.perf.config.ConfigResolver.e();
        this.sessionManager = com.google.firebase.perf.session.SessionManager.getInstance();
    }

    /**
     * The performance component of app, as its component factory builds it; it becomes the shared
     * instance. The remote config and transport providers, the installations API and the remote
     * config manager feed the upload of traces, which this stand-in does not do.
     */
    public FirebasePerformance(com.google.firebase.FirebaseApp app,
            com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> remoteConfigProvider,
            com.google.firebase.installations.FirebaseInstallationsApi installations,
            com.google.firebase.inject.Provider<?> transportFactoryProvider,
            com.google.firebase.perf.config.RemoteConfigManager remoteConfigManager,
            com.google.firebase.perf.config.ConfigResolver configResolver,
            com.google.firebase.perf.session.SessionManager sessionManager) {
        this.app = app;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
        instance = this;
    }

    public static FirebasePerformance getInstance() {
        if (instance == null) {
            synchronized (FirebasePerformance.class) {
                if (instance == null) {
                    instance = new FirebasePerformance();
                }
            }
        }
        return instance;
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
