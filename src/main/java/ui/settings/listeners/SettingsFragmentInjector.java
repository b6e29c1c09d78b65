/*
 * Injection entry point that HiltInjectedFragment reaches by casting its generated component.
 */
package ui.settings.listeners;

import io.renbeza.ui.main.settings.SettingsFragment;

public interface SettingsFragmentInjector {
        void inject(SettingsFragment settingsFragment);
    }
