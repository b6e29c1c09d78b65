/*
 * Handles the failure view switch; unlike the other toggles, it writes the checked flag to the
 * view model's storage object rather than its settings, then publishes the state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class FailureViewToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public FailureViewToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onFailureViewCheckedChanged", "onFailureViewCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        // invoke(button, true) calls storage.setEnabled(true); settings is not touched here.
        settingsViewModel.storage.setEnabled(booleanValue);
        // Published after the write, as in the other toggles.
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
