// Stand-in for com.google.firebase.perf.application.AppStateMonitor (firebase-perf, not served by the
// registry): only the members the app calls, under the names its R8 build gives them. It follows the
// app's activities and tells the cold-start subscribers when the first activity comes to the front.
package com.google.firebase.perf.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    private static volatile AppStateMonitor instance;

    /** Whether the monitor is registered for activity callbacks (isRegisteredForLifecycleCallbacks). */
    public boolean p;

    /** The cold-start subscribers (appColdStartSubscribers); additions synchronize on the set. */
    public final Set<a_3> g = new HashSet<>();

    private int startedActivities;
    private boolean coldStart = true;

    /** The shared monitor (getInstance). */
    public static AppStateMonitor a() {
        if (instance == null) {
            synchronized (AppStateMonitor.class) {
                if (instance == null) {
                    instance = new AppStateMonitor();
                }
            }
        }
        return instance;
    }

    /** A subscriber told once, when the app comes to the front the first time (AppColdStartCallback). */
    public interface a_3 {
        /** onAppColdStart. */
        void a();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean first;
        synchronized (this) {
            startedActivities++;
            first = startedActivities == 1 && coldStart;
            if (first) {
                coldStart = false;
            }
        }
        if (first) {
            a_3[] subscribers;
            synchronized (g) {
                subscribers = g.toArray(new a_3[0]);
            }
            for (a_3 subscriber : subscribers) {
                subscriber.a();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
