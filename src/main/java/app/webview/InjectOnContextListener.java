/*
 * Listener that GeneratedComponentActivity registers in its constructor. When the context becomes
 * available, it builds the activity component through a() and calls inject on that component.
 */
package app.webview;

import android.content.Context;

// Injects the activity once, as soon as its context is available.
public final class InjectOnContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final GeneratedComponentActivity activity;

    public InjectOnContextListener(GeneratedComponentActivity generatedComponentActivity) {
        this.activity = generatedComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedComponentActivity generatedComponentActivity = this.activity;
        // The injected flag turns any later context callback into a no-op, so injection runs once
        // per activity instance.
        if (!generatedComponentActivity.injected) {
            generatedComponentActivity.injected = true;
            Injectable injectable = (Injectable) generatedComponentActivity.a();
            WebActivity webActivity = (WebActivity) generatedComponentActivity;
            injectable.inject();
        }
    }
}
