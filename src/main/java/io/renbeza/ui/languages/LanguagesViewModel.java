/*
 * Holds the ConfigStore that LanguagesActivity queries for the current terminal handle when
 * choosing a theme.
 */
package io.renbeza.ui.languages;

import androidx.lifecycle.ViewModel;

import config.flow.ConfigStore;

public final class LanguagesViewModel extends ViewModel {

    public final ConfigStore interactor;

    public LanguagesViewModel(ConfigStore interactor) {
        this.interactor = interactor;
    }

}
