/*
 * Click handler shared by several settings rows that switches on the action number fixed at
 * construction: 0 and 2 navigate to the favorites and info destinations, 1 asks for confirmation
 * before reloading the config, and the rest open the fragment's log level dialog.
 */
package ui.settings.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.main.ConfirmClickListener;

import app.payment.ui.DialogUtilsKt;
import app.payment.ui.WindowLambda;

import io.renbeza.ui.main.R;
import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class SettingsClickListener implements android.view.View.OnClickListener {

        /**
         * Any value other than 0 to 3 reaches the default branch and opens the PIN log level
         * dialog.
         */
        public final int action;
        public final SettingsFragment fragment;

        public SettingsClickListener(SettingsFragment settingsFragment, int i) {
            this.action = i;
            this.fragment = settingsFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    SettingsFragment settingsFragment = this.fragment;
                    // getClass() serves only as a null check on the fragment.
                    settingsFragment.getClass();
                    int navigateToFavorites = R.id.navigate_to_favorites;
                    Bundle bundle = new Bundle();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
                    // Navigation goes through the NavController found from the clicked view, with
                    // an empty bundle and no options; findNavController throws if the view has no
                    // NavController.
                    androidx.navigation.Navigation.findNavController(view).navigate(navigateToFavorites, bundle, null);
                    return;
                case 1:
                    SettingsFragment settingsFragment2 = this.fragment;
                    Context requireContext = settingsFragment2.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    AlertDialog.Builder titledDialogBuilder = DialogUtilsKt.createTitledDialogBuilder(requireContext, R.string.main_settings_reload_config_label);
                    titledDialogBuilder.setMessage(R.string.main_settings_reload_config_message);
                    // The dialog offers cancel and proceed; only proceed reaches
                    // ConfirmClickListener with action 1.
                    DialogUtilsKt.setCancelButton(titledDialogBuilder);
                    titledDialogBuilder.setPositiveButton(R.string.common_proceed_label, new ConfirmClickListener(settingsFragment2, 1));
                    // Stored in logLevelDialog like the other dialogs built in these listeners,
                    // replacing any previous reference.
                    settingsFragment2.logLevelDialog = DialogUtilsKt.showDialog(titledDialogBuilder, WindowLambda.INSTANCE);
                    return;
                case 2:
                    SettingsFragment settingsFragment3 = this.fragment;
                    settingsFragment3.getClass();
                    int navigateToInfo = R.id.navigate_to_info;
                    Bundle bundle2 = new Bundle();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
                    androidx.navigation.Navigation.findNavController(view).navigate(navigateToInfo, bundle2, null);
                    return;
                case 3:
                    SettingsFragment settingsFragment4 = this.fragment;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment4, "this$0");
                    // Passes null for the verification method, while the default branch passes
                    // PIN.
                    settingsFragment4.showLogLevelDialog(null);
                    return;
                default:
                    SettingsFragment settingsFragment5 = this.fragment;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment5, "this$0");
                    settingsFragment5.showLogLevelDialog(SettingsViewModel.VerificationMethod.PIN);
                    return;
            }
        }
    }
