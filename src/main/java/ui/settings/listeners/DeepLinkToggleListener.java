/*
 * Applies the deep link switch: invoke writes the checked flag into the bound fragment's view
 * model settings, publishes the state and refreshes the main view model.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class DeepLinkToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public DeepLinkToggleListener(SettingsFragment settingsFragment) {
        // The name and JVM signature tie this reference to
        // SettingsFragment.onDeepLinkCheckedChanged(CompoundButton, boolean); arity 2 matches the
        // two invoke arguments.
        super(2, settingsFragment, SettingsFragment.class, "onDeepLinkCheckedChanged", "onDeepLinkCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        settingsViewModel.settings.setDeepLinkEnabled(booleanValue);
        settingsViewModel.publishState();
        // The refresh runs last, after the state is published.
        settingsFragment.getMainViewModel().refresh();
        return kotlin.Unit.INSTANCE;
    }
}
