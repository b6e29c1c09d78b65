/*
 * Builds a new FirebasePerformance on each get call. Each of its seven dependencies is pulled from
 * its own injected provider in constructor order and cast to the type the FirebasePerformance
 * constructor expects.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.android.datatransport.TransportFactory;

/**
 * The raw Provider type makes get return Object, so callers must cast the result.
 */
public final class PerfInitializerFactory implements javax.inject.Provider {

    public final javax.inject.Provider<com.google.firebase.FirebaseApp> app;
    /**
     * By type, this field supplies the RemoteConfigComponent provider. Likewise, configResolver
     * supplies the installations API, encoderFactory the TransportFactory provider, and
     * appStateMonitor the ConfigResolver.
     */
    public final javax.inject.Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> transportFactory;
    public final javax.inject.Provider<com.google.firebase.installations.FirebaseInstallationsApi> configResolver;
    public final javax.inject.Provider<com.google.firebase.inject.Provider<TransportFactory>> encoderFactory;
    public final javax.inject.Provider<RemoteConfigManager> remoteConfigManager;
    public final javax.inject.Provider<com.google.firebase.perf.config.ConfigResolver> appStateMonitor;
    public final javax.inject.Provider<SessionManager> sessionManager;

    /**
     * Parameters arrive as com.google.firebase.perf.injection.modules.FirebasePerformanceModule or com.google.firebase.perf.injection.modules.FirebasePerformanceModule and are kept as javax.inject.Provider providers; their order matches
     * the PerformanceMonitor constructor arguments.
     */
    public PerfInitializerFactory(
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule app,
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule transportFactory,
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule configResolver,
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule encoderFactory,
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule remoteConfigManager,
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule appStateMonitor,
            com.google.firebase.perf.injection.modules.FirebasePerformanceModule sessionManager
    ) {
        this.app = app;
        this.transportFactory = transportFactory;
        this.configResolver = configResolver;
        this.encoderFactory = encoderFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.appStateMonitor = appStateMonitor;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        // Every get call asks each provider again, so no instance is shared between calls unless
        // the providers themselves share one.
        Object app = this.app.get();
        Object transportFactory = this.transportFactory.get();
        Object configResolver = this.configResolver.get();
        Object encoderFactory = this.encoderFactory.get();
        Object remoteConfigManager = this.remoteConfigManager.get();
        Object appStateMonitor = this.appStateMonitor.get();
        Object sessionManager = this.sessionManager.get();
        // Argument order must match FirebasePerformance's constructor; a provider that yields the
        // wrong type makes the cast throw ClassCastException.
        return new com.google.firebase.perf.FirebasePerformance(
                (com.google.firebase.FirebaseApp) app,
                (com.google.firebase.inject.Provider<RemoteConfigComponent>) transportFactory,
                (com.google.firebase.installations.FirebaseInstallationsApi) configResolver,
                (com.google.firebase.inject.Provider<TransportFactory>) encoderFactory,
                (RemoteConfigManager) remoteConfigManager,
                (com.google.firebase.perf.config.ConfigResolver) appStateMonitor,
                (SessionManager) sessionManager
        );
    }
}
