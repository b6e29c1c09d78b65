// Stand-in for com.google.firebase.perf.config.DeviceCacheManager (firebase-perf, not served by the
// registry): only the members the app calls, under the names its R8 build gives them. It holds the
// application context that the performance settings are read through.
package com.google.firebase.perf.config;

import android.content.Context;

public class DeviceCacheManager {

    private volatile Context context;

    /** setContext: keeps the application context of context (the first one given wins). */
    public synchronized void b(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getContext() {
        return context;
    }
}
