/*
 * Bound function reference for the pre-init switch: invoke reads the checked flag, stores it as
 * the pre-init setting in the fragment's view model and publishes the state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class PreInitToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public PreInitToggleListener(SettingsFragment settingsFragment) {
        // Arity 2, the fragment as receiver, and the name plus JVM signature of
        // SettingsFragment.onPreInitCheckedChanged describe the referenced method.
        super(2, settingsFragment, SettingsFragment.class, "onPreInitCheckedChanged", "onPreInitCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        settingsViewModel.settings.setPreInitEnabled(booleanValue);
        settingsViewModel.publishState();
        return kotlin.Unit.INSTANCE;
    }
}
