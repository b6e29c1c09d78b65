package app.crash;

import android.util.Log;

public final class BreadcrumbRegistrar implements BreadcrumbListener {

    @Override
    public final void onRegisterFailed(FlowResultEmitter emitter) {
        // Logs only when the tag's debug level is enabled; otherwise a failed registration leaves
        // no trace.
        boolean isLoggable = Log.isLoggable(TAG, Log.DEBUG);
        if (!isLoggable) return;
        String message = "Could not register handler for breadcrumbs events.";
        Log.d(TAG, message, null);
    }

    private static final String TAG = "FirebaseCrashlytics";
}
