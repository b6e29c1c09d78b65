/*
 * Wires up Firebase Performance during construction. It passes the debug-logging setting and the
 * app context into ConfigResolver state, registers the AppStateMonitor for activity callbacks, and
 * adds a callback that fetches FirebasePerformance. When a StartupTime is given, it also sets up
 * the shared AppStartTrace and queues a task of it on the executor. Finally it subscribes a
 * PerfSessionCallback to Firebase Sessions and starts gauge collection.
 */
package app.perf;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.perf.util.Utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.StartupTime;

import com.google.firebase.sessions.FirebaseSessions;

public final class PerfInitializer {

    public PerfInitializer(
            final com.google.firebase.FirebaseApp app,
            final FirebaseSessions sessionSubscriber,
            final StartupTime remoteConfig,
            final Executor executor
    ) {
        app.getApplicationContext();
        final Context context = app.getApplicationContext();
        final com.google.firebase.perf.config.ConfigResolver config = com.google.firebase.perf.config.ConfigResolver.e();
        com.google.firebase.perf.config.ConfigResolver.d.b = Utils.isDebugLoggingEnabled(context);
        config.c.b(context);
        final com.google.firebase.perf.application.AppStateMonitor monitor = com.google.firebase.perf.application.AppStateMonitor.a();
        // Registration happens under the monitor's lock and only while the flag is false. The flag
        // stays false when the context is not an Application, so a later construction tries again.
        synchronized (monitor) {
            final boolean wasShowingSplashScreen = monitor.p;
            if (!wasShowingSplashScreen) {
                final Context applicationContext = context.getApplicationContext();
                boolean isInProgress = false;

                if (applicationContext instanceof Application) {
                    Application application = (Application) applicationContext;
                    application.registerActivityLifecycleCallbacks(monitor);
                    isInProgress = true;
                }
                monitor.p = isInProgress;
            }
        }
        final AppForegroundCallback listener = new AppForegroundCallback();
        // The listener list is guarded by its own lock, so this add is serialized with other code
        // that synchronizes on it.
        synchronized (monitor.g) {
            monitor.g.add(listener);
        }
        // Without a StartupTime, no start trace is set up or run.
        if (remoteConfig != null) {
            // Shared start trace, created once with double-checked locking
            final AppStartTrace appStartTrace;
            if (AppStartTrace.A != null) {
                appStartTrace = AppStartTrace.A;
            } else {
                // Transport and clock are fetched before the locked recheck, so a thread that
                // loses the race builds a Clock it never uses.
                com.google.firebase.perf.transport.TransportManager transport = com.google.firebase.perf.transport.TransportManager.instance;
                com.google.firebase.perf.util.Clock clock = new com.google.firebase.perf.util.Clock(4);
                if (AppStartTrace.A == null) {
                    synchronized (AppStartTrace.class) {
                        if (AppStartTrace.A == null) {
                            // The trace's executor starts with no threads, runs at most one at a
                            // time, and holds waiting tasks in an unbounded queue. An idle thread
                            // dies after a keep-alive of the static value plus ten seconds.
                            AppStartTrace.A = new AppStartTrace(transport, clock, com.google.firebase.perf.config.ConfigResolver.e(),
                                    new ThreadPoolExecutor(0, 1, AppStartTrace.z + 10L, TimeUnit.SECONDS,
                                            new LinkedBlockingQueue<>()));
                        }
                    }
                }
                appStartTrace = AppStartTrace.A;
            }
            // Setup runs under the trace's own lock and only while the flag is false. The flag is
            // set only when the context is an Application, so otherwise the observer is added
            // again on a later call.
            synchronized (appStartTrace) {
                if (!appStartTrace.a) {
                    final ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
                    owner.getLifecycle().addObserver(appStartTrace);
                    final Context applicationContext = context.getApplicationContext();
                    if (applicationContext instanceof Application) {
                        Application application = (Application) applicationContext;
                        application.registerActivityLifecycleCallbacks(appStartTrace);
                        // Once a true result sets this flag, the check is not repeated.
                        if (!appStartTrace.x) {
                            boolean detected = AppStartTrace.c(applicationContext);
                            if (detected) {
                                appStartTrace.x = true;
                            }
                        }
                        appStartTrace.a = true;
                        appStartTrace.f = applicationContext;
                    }
                }
            }
            // The task is queued even when setup was skipped because an earlier call had already
            // done it.
            executor.execute(new AppStartTrace.b_2(appStartTrace));
        }
        sessionSubscriber.b(new PerfSessionCallback());
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.initializeGaugeCollection();
    }
}
