// Stand-in for com.google.firebase.perf.metrics.AppStartTrace (firebase-perf, not served by the
// registry): only the members the app calls, under the names its R8 build gives them. It measures the
// time from its creation to the first activity resumed and hands that trace to the transport
// manager, unless the app was started in the background.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class AppStartTrace implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /** The longest an app start may take before the first activity is created (MAX_LATENCY_BEFORE_UI_INIT). */
    public static final long z = TimeUnit.MINUTES.toMicros(1);

    /** The shared trace (instance). */
    public static volatile AppStartTrace A;

    /** Whether the trace is registered for activity callbacks (isRegisteredForLifecycleCallbacks). */
    public boolean a;

    /** Whether the app was started in the background (isStartedFromBackground). */
    public boolean x;

    /** The application context (appContext). */
    public Context f;

    public final TransportManager transportManager;
    public final Clock clock;
    public final ConfigResolver configResolver;
    public final ExecutorService executorService;

    private final Timer startTime;
    private Timer onCreateTime;
    private boolean logged;

    public AppStartTrace(TransportManager transportManager, Clock clock, ConfigResolver configResolver,
            ExecutorService executorService) {
        this.transportManager = transportManager;
        this.clock = clock;
        this.configResolver = configResolver;
        this.executorService = executorService;
        this.startTime = clock.getTime();
    }

    /**
     * Whether the app started with none of its processes in the foreground
     * (!isAnyAppProcessInForeground): then the start is not a user-visible app start.
     */
    public static boolean c(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        String name = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (name.equals(process.processName) || process.processName.startsWith(name + ":"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Run after the app start (StartFromBackgroundRunnable): with no activity created by then, the
     * app counts as started in the background.
     */
    public static final class b_2 implements Runnable {
        public final AppStartTrace trace;

        public b_2(AppStartTrace trace) {
            this.trace = trace;
        }

        @Override
        public void run() {
            synchronized (trace) {
                if (trace.onCreateTime == null) {
                    trace.x = true;
                }
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (onCreateTime == null && !x) {
            onCreateTime = clock.getTime();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long micros;
        synchronized (this) {
            if (logged || x || onCreateTime == null) {
                return;
            }
            logged = true;
            micros = startTime.a();
        }
        Trace trace = new Trace("_as");
        trace.start();
        trace.putMetric("_as_duration_us", micros);
        trace.stop();
        transportManager.log(trace);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
