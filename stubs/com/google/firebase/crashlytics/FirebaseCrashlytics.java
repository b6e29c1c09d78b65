// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics), which no
// registry here serves. Only the members the app calls; reports are written to logcat and kept
// until sendUnsentReports.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> unsent = new ArrayList<>();
    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        log("user " + identifier);
    }

    public void setCustomKey(String key, String value) {
        log(key + "=" + value);
    }

    public void log(String message) {
        if (collectionEnabled) {
            synchronized (unsent) {
                unsent.add(message);
            }
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "non-fatal", throwable);
            log(String.valueOf(throwable));
        }
    }

    public void sendUnsentReports() {
        synchronized (unsent) {
            for (String line : unsent) {
                Log.i(TAG, line);
            }
            unsent.clear();
        }
    }
}
