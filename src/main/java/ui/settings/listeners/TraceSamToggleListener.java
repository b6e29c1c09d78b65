/*
 * Forwards the SAM trace switch's checked state to setTraceEnabledSam on the bound fragment's
 * settings view model, then publishes the state; no refresh of the main view model follows.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class TraceSamToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public TraceSamToggleListener(SettingsFragment settingsFragment) {
        // The name and signature point at SettingsFragment.onTraceSamCheckedChanged, which takes a
        // CompoundButton and a boolean.
        super(2, settingsFragment, SettingsFragment.class, "onTraceSamCheckedChanged", "onTraceSamCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        // invoke(button, true) enables SAM tracing.
        settingsViewModel.settings.setTraceEnabledSam(booleanValue);
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
