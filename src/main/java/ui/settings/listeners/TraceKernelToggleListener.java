/*
 * Bound function reference for the kernel trace switch: invoke stores the checked flag via
 * setTraceEnabledKernel on the fragment's settings view model, then publishes the state.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class TraceKernelToggleListener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
        public TraceKernelToggleListener(SettingsFragment settingsFragment) {
            // The receiver is the fragment passed in; invoke later reads it back from the receiver
            // field and casts it to SettingsFragment.
            super(2, settingsFragment, SettingsFragment.class, "onTraceKernelCheckedChanged", "onTraceKernelCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            CompoundButton compoundButton = (CompoundButton) obj;
            boolean booleanValue = ((Boolean) obj2).booleanValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "p0");
            SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
            SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
            // One of four trace setters, alongside the general, PIN and SAM trace toggles.
            settingsViewModel.settings.setTraceEnabledKernel(booleanValue);
            settingsViewModel.publishState();
            return kotlin.Unit.INSTANCE;
        }
    }
