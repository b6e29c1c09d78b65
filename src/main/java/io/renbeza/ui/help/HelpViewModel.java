/*
 * Keeps the given ConfigStore as installer for the help screen; it has no other state or logic.
 */
package io.renbeza.ui.help;

import androidx.lifecycle.ViewModel;

import config.flow.ConfigStore;

import transaction2.Client2;

public final class HelpViewModel extends ViewModel {
    public final Client2 installer;

    public HelpViewModel(ConfigStore configStore) {
        this.installer = configStore;
    }
}
