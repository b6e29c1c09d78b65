/*
 * Forwards the cloud switch's checked state to the bound SettingsFragment's view model, then
 * publishes the state and refreshes the main view model, in that order.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class CloudSwitchToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
        public CloudSwitchToggleListener(SettingsFragment settingsFragment) {
            super(2, settingsFragment, SettingsFragment.class, "onCloudSwitchCheckedChanged", "onCloudSwitchCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            CompoundButton compoundButton = (CompoundButton) obj;
            boolean booleanValue = ((Boolean) obj2).booleanValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
            // receiver is the fragment given to the constructor; FunctionReferenceImpl keeps it,
            // so each invoke acts on that same fragment.
            SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
            SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
            settingsViewModel.settings.setCloudSwitchEnabled(booleanValue);
            settingsViewModel.publishState();
            // Same refresh step as the cloud push and deep link toggles; the other toggles only
            // publish.
            settingsFragment.getMainViewModel().refresh();
            return kotlin.Unit.INSTANCE;
        }
    }
