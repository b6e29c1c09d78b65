/*
 * Kotlin function reference bound to a SettingsFragment that forwards app switch changes: invoke
 * unpacks the button and checked flag, writes the flag to the view model's settings, then
 * publishes the state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class AppSwitchToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public AppSwitchToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onAppSwitchCheckedChanged", "onAppSwitchCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // Fails with an exception on a null button before any setting is touched; otherwise the
        // button is not used.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        settingsViewModel.settings.setAppSwitchEnabled(booleanValue);
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
