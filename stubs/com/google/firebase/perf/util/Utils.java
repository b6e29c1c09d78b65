// Stand-in for com.google.firebase.perf.util.Utils (firebase-perf, not served by the registry): only
// the members the app calls.
package com.google.firebase.perf.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class Utils {

    private Utils() {
    }

    /**
     * Whether the app's manifest turns performance debug logging on (meta-data
     * "firebase_performance_logcat_enabled"); false when it is missing or unreadable.
     */
    public static boolean isDebugLoggingEnabled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && metaData.getBoolean("firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
