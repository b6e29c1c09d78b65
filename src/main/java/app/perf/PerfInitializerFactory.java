package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import kb.h_2;

import s6.g_2;

/**
 * Provider that builds a new PerformanceMonitor on every get(); it holds the seven dependency
 * providers, not their values.
 */
public final class PerfInitializerFactory implements sg.a_2 {

    public final sg.a_2<k9.e_2> app;
    public final sg.a_2<oa.b_2<h_2>> transportFactory;
    public final sg.a_2<pa.e_2> configResolver;
    public final sg.a_2<oa.b_2<g_2>> encoderFactory;
    public final sg.a_2<RemoteConfigManager> remoteConfigManager;
    public final sg.a_2<ya.a_2> appStateMonitor;
    public final sg.a_2<SessionManager> sessionManager;

    /**
     * Parameters arrive as za.c_2 or za.b_2 and are kept as sg.a_2 providers; their order matches
     * the PerformanceMonitor constructor arguments.
     */
    public PerfInitializerFactory(
            za.c_2 app,
            za.c_2 transportFactory,
            za.b_2 configResolver,
            za.b_2 encoderFactory,
            za.b_2 remoteConfigManager,
            za.b_2 appStateMonitor,
            za.c_2 sessionManager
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
        Object app = this.app.get();
        Object transportFactory = this.transportFactory.get();
        Object configResolver = this.configResolver.get();
        Object encoderFactory = this.encoderFactory.get();
        Object remoteConfigManager = this.remoteConfigManager.get();
        Object appStateMonitor = this.appStateMonitor.get();
        Object sessionManager = this.sessionManager.get();
        return new PerformanceMonitor(
                (k9.e_2) app,
                (oa.b_2<h_2>) transportFactory,
                (pa.e_2) configResolver,
                (oa.b_2<g_2>) encoderFactory,
                (RemoteConfigManager) remoteConfigManager,
                (ya.a_2) appStateMonitor,
                (SessionManager) sessionManager
        );
    }
}
