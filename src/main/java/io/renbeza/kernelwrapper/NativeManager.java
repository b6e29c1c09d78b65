/*
 * Declares native setup, teardown, key rotation and logger registration, and exposes remoteLogger,
 * which passes domain, level and message to the Java logger when one is set and otherwise drops
 * them.
 */
package io.renbeza.kernelwrapper;

import android.content.Context;

import nfc.Logger;

public class NativeManager {
    public Logger logger = null;

    public native int native_setup(Context context, String merchantId, String merchantVersion, byte[] clearKEK1, byte[] clearKEK2, byte[] clearKEK3);

    public native int native_teardown();

    public native int native_force_rotate();

    public native void nativeSetLogger(Object logger, int level);

    public void remoteLogger(String domain, int level, String message) {
        if (logger != null) {
            logger.log(domain, level, message);
        }
    }

}
