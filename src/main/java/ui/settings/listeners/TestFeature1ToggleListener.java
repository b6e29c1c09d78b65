/*
 * Routes the test feature 1 switch into settings: invoke casts the button and checked flag, saves
 * the flag through setTestFeature1Enabled on the bound fragment's view model and publishes the
 * state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class TestFeature1ToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public TestFeature1ToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onTestFeature1CheckedChanged", "onTestFeature1CheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // Only the button is null-checked; it is not used after that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        settingsViewModel.settings.setTestFeature1Enabled(booleanValue);
        // Publish comes after the write, so the new flag is in settings when publishState runs.
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
