/*
 * Injects the config activity on the first context-available event. Its flag makes later events do
 * nothing.
 */
package ui.config;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.renbeza.ui.config.ConfigActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final ConfigBaseActivity activity;

    public ContextAvailableListener(ConfigBaseActivity configBaseActivity) {
        this.activity = configBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ConfigBaseActivity configBaseActivity = this.activity;
        // The flag is set before inject, so a second event never injects again.
        if (!configBaseActivity.injected) {
            configBaseActivity.injected = true;
            // Builds the component through the activity's locked lazy getter.
            ConfigInjector injector = (ConfigInjector) configBaseActivity.generatedComponent();
            // the injection target has to be the concrete config activity
            ConfigActivity target = (ConfigActivity) configBaseActivity;
            injector.inject();
        }
    }
}
