/*
 * Bridges the alert switch to the settings view model: when invoked with the button and its
 * checked state, it turns the boolean into an alert level, stores it in the view model's settings
 * and publishes the state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class AlertToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
        public AlertToggleListener(SettingsFragment settingsFragment) {
            super(2, settingsFragment, SettingsFragment.class, "onAlertCheckedChanged", "onAlertCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            CompoundButton compoundButton = (CompoundButton) obj;
            boolean booleanValue = ((Boolean) obj2).booleanValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
            SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
            SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
            // Checked maps to level 4 and unchecked to Integer.MIN_VALUE; e.g. invoke(button,
            // false) calls setAlertLevel(Integer.MIN_VALUE).
            settingsViewModel.settings.setAlertLevel(booleanValue ? 4 : Integer.MIN_VALUE);
            settingsViewModel.publishState();
            return kotlin.Unit.INSTANCE;
        }
    }
