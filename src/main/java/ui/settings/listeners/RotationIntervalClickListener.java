/*
 * Positive-button handler for the rotation interval dialog: on click it reads the picker's current
 * value, stores it as the key rotation interval, publishes the state and closes the dialog.
 */
package ui.settings.listeners;

import android.content.DialogInterface;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

import zf.RotationDialogBinding;

public final class RotationIntervalClickListener implements DialogInterface.OnClickListener {
    /**
     * Binding whose picker holds the chosen value; the dialog that builds it limits the picker to
     * 1..504.
     */
    public final RotationDialogBinding binding;
    public final SettingsFragment fragment;

    public RotationIntervalClickListener(RotationDialogBinding rotationDialogBinding, SettingsFragment settingsFragment) {
        this.binding = rotationDialogBinding;
        this.fragment = settingsFragment;
    }

        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int i) {
            RotationDialogBinding rotationDialogBinding = this.binding;
            SettingsFragment settingsFragment = this.fragment;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rotationDialogBinding, "$binding");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
            // E.g. a picker at 24 stores 24; the button index i is ignored.
            int value = rotationDialogBinding.picker.getValue();
            SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
            settingsViewModel.settings.setKeyRotationInterval(value);
            settingsViewModel.publishState();
            // Dismissed only after the state is published.
            dialogInterface.dismiss();
        }
    }
