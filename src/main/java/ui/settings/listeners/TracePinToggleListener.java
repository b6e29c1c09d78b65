/*
 * Handles the PIN trace switch: invoke unpacks the button and checked state, passes the state to
 * setTraceEnabledPin on the bound fragment's settings view model and publishes.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class TracePinToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public TracePinToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onTracePinCheckedChanged", "onTracePinCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        // A null or non-Boolean second argument fails here, before the button null check.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        // invoke(button, false) turns PIN tracing off in settings.
        settingsViewModel.settings.setTraceEnabledPin(booleanValue);
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
