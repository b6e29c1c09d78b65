/*
 * Runs member injection for a login activity the first time its context becomes available.
 */
package app.login;

import android.content.Context;


import io.renbeza.ui.login.LoginActivity;

public final class ComponentInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectableActivity holder;

    public ComponentInjectListener(InjectableActivity injectableActivity) {
        this.holder = injectableActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.holder;
        // The injected flag limits inject2 to a single call even if the listener fires again, and
        // the holder must really be a LoginActivity or the cast throws.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((LoginInjector) injectableActivity.generatedComponent()).inject2((LoginActivity) injectableActivity);
        }
    }
}
