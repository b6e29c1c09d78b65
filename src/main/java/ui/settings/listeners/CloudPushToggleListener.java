/*
 * Handles the cloud push switch for the bound SettingsFragment: invoke stores the checked flag in
 * the view model's settings, publishes the state, and then asks the main view model to refresh.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class CloudPushToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public CloudPushToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onCloudPushCheckedChanged", "onCloudPushCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        settingsViewModel.settings.setCloudPushEnabled(booleanValue);
        settingsViewModel.publishState();
        // Runs after publishState, so the refresh happens once the new flag is already stored;
        // toggles without this call, such as debug or trace, skip the refresh.
        settingsFragment.getMainViewModel().refresh();
        return kotlin.Unit.INSTANCE;
    }
}
