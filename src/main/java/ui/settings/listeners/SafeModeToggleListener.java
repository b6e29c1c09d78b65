/*
 * Connects the safe mode switch to settings: invoke takes the button and checked flag, stores the
 * flag with setSafeModeEnabled on the bound fragment's view model and publishes the state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class SafeModeToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public SafeModeToggleListener(SettingsFragment settingsFragment) {
        // Unlike the other toggles, the referenced method is named onSafeModeChanged, without
        // Checked.
        super(2, settingsFragment, SettingsFragment.class, "onSafeModeChanged", "onSafeModeChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        // invoke(button, true) enables safe mode; false disables it.
        settingsViewModel.settings.setSafeModeEnabled(booleanValue);
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
