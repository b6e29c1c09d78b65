// Stand-in for com.google.firebase.perf.logging.AndroidLogger (firebase-perf, not served by the
// registry): only the members the app calls, under the names its R8 build gives them. Messages go
// to logcat while logging is on.
package com.google.firebase.perf.logging;

import android.util.Log;

public class AndroidLogger {

    private static final String TAG = "FirebasePerformance";
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    /** Whether messages reach logcat (setLogcatEnabled). */
    public volatile boolean b;

    /** The shared logger (getInstance). */
    public static AndroidLogger d() {
        return INSTANCE;
    }

    /** Logs a debug message (debug). */
    public void a(String message) {
        if (b) {
            Log.d(TAG, message);
        }
    }
}
