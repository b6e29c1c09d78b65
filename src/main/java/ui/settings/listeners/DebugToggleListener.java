/*
 * Kotlin Function2 bound to a SettingsFragment: invoke casts its two arguments to the button and
 * the checked flag, stores the flag as the debug setting and publishes the view model's state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class DebugToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
        public DebugToggleListener(SettingsFragment settingsFragment) {
            super(2, settingsFragment, SettingsFragment.class, "onDebugCheckedChanged", "onDebugCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            CompoundButton compoundButton = (CompoundButton) obj;
            boolean booleanValue = ((Boolean) obj2).booleanValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
            SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
            SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
            settingsViewModel.settings.setDebugEnabled(booleanValue);
            settingsViewModel.publishState();
            return kotlin.Unit.INSTANCE;
        }
    }
