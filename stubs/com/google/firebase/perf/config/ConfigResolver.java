// Stand-in for com.google.firebase.perf.config.ConfigResolver (firebase-perf, not served by the
// registry): only the members the app calls, under the names its R8 build gives them.
package com.google.firebase.perf.config;

import com.google.firebase.perf.logging.AndroidLogger;

public class ConfigResolver {

    private static volatile ConfigResolver instance;

    /** The performance logger (logger); its b turns logcat output on. */
    public static final AndroidLogger d = AndroidLogger.d();

    /** The cache of settings on the device (deviceCacheManager). */
    public final DeviceCacheManager c = new DeviceCacheManager();

    /** The shared resolver (getInstance). */
    public static ConfigResolver e() {
        if (instance == null) {
            synchronized (ConfigResolver.class) {
                if (instance == null) {
                    instance = new ConfigResolver();
                }
            }
        }
        return instance;
    }
}
