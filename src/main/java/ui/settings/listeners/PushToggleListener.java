/*
 * Passes the push switch's checked flag to the bound fragment's settings view model and publishes
 * the state; no main view model refresh follows.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class PushToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public PushToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onPushCheckedChanged", "onPushCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        // The view model is fetched on each invoke rather than kept, so it comes from the
        // fragment's getter at the time of the click.
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        settingsViewModel.settings.setPushEnabled(booleanValue);
        settingsViewModel.publishState();
        // Unit is returned because Function2 needs an object result.
        return kotlin.Unit.INSTANCE;
    }
}
