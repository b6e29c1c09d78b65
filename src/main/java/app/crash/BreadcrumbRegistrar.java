/*
 * Registers no breadcrumb handler. When debug logging is enabled for the Crashlytics tag, it logs
 * one debug line saying registration failed; otherwise it does nothing.
 */
package app.crash;

import android.util.Log;

public final class BreadcrumbRegistrar implements com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource {

    @Override
    public final void registerBreadcrumbHandler(com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler emitter) {
        boolean isLoggable = Log.isLoggable(TAG, Log.DEBUG);
        if (!isLoggable) return;
        String message = "Could not register handler for breadcrumbs events.";
        Log.d(TAG, message, null);
    }

    private static final String TAG = "FirebaseCrashlytics";
}
