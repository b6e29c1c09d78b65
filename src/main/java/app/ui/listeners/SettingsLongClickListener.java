package app.ui.listeners;

import android.view.View;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

/**
 * Long-press listener of the settings screen; kind says which view it serves. Kind 2 is the version
 * text: a long press there switches developer mode on or off and republishes the settings state,
 * which shows or hides the developer rows.
 */
public final class SettingsLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final SettingsFragment fragment;

    public SettingsLongClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.kind != 2) {
            return false;
        }
        SettingsViewModel model = this.fragment.getSettingsViewModel();
        model.enabled = !model.enabled;
        model.publishState();
        return true;
    }
}
