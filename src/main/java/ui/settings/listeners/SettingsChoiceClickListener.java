/*
 * One click handler class serves several settings rows, and the action number given at
 * construction picks the row. Depending on the action, it opens the rotation interval picker
 * dialog, the language screen, the event destination, the card await strategy list, or the log
 * level dialog for SAM or kernel. Each dialog it shows is stored in the fragment's logLevelDialog
 * field, so the newest dialog replaces the earlier reference.
 */
package ui.settings.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.payment.ui.DialogUtilsKt;
import app.payment.ui.WindowLambda;

import favorites.FavoritesChoiceClickListener;

import io.renbeza.ui.main.R;
import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

import navigation.AppNavigator;
import settingsui.SettingsUiState;

import zf.RotationDialogBinding;

public final class SettingsChoiceClickListener implements android.view.View.OnClickListener {

        /**
         * 0 is the rotation picker, 1 languages, 2 the event screen, 3 the card await list and 4
         * the SAM log level; any other value, negative included, falls to the kernel log level
         * dialog.
         */
        public final int action;
        public final SettingsFragment fragment;

        public SettingsChoiceClickListener(SettingsFragment settingsFragment, int i) {
            this.action = i;
            this.fragment = settingsFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    SettingsFragment settingsFragment = this.fragment;
                    // Inflated with no parent, so the layout's root view is returned.
                    View inflate = LayoutInflater.from(settingsFragment.requireContext()).inflate(R.layout.dialog_rotation, null, false);
                    if (inflate == null) {
                        throw new NullPointerException("rootView");
                    }
                    // The root must itself be the NumberPicker; it serves as both the binding's
                    // root and its picker.
                    NumberPicker numberPicker = (NumberPicker) inflate;
                    RotationDialogBinding rotationDialogBinding = new RotationDialogBinding(numberPicker, numberPicker);
                    // With bounds 1 to 504, the value the positive button saves falls within that
                    // range.
                    numberPicker.setMinValue(1);
                    numberPicker.setMaxValue(504);
                    // Starts at the stored interval, or at 504 when none is set; e.g. null gives
                    // 504 and 12 gives 12.
                    Integer num = ((SettingsUiState) settingsFragment.getSettingsViewModel().state.getValue()).rotationInterval;
                    numberPicker.setValue(num != null ? num.intValue() : 504);
                    Context requireContext = settingsFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    AlertDialog.Builder titledDialogBuilder = DialogUtilsKt.createTitledDialogBuilder(requireContext, R.string.main_settings_rotation_interval_label);
                    titledDialogBuilder.setView(numberPicker);
                    // The positive button saves the picked value through
                    // RotationIntervalClickListener.
                    titledDialogBuilder.setPositiveButton(R.string.common_approve_label, new RotationIntervalClickListener(rotationDialogBinding, settingsFragment));
                    settingsFragment.logLevelDialog = DialogUtilsKt.showDialog(titledDialogBuilder, WindowLambda.INSTANCE);
                    return;
                case 1:
                    SettingsFragment settingsFragment2 = this.fragment;
                    AppNavigator appNavigator = settingsFragment2.navigator;
                    // With no navigator set, this branch ends in an exception instead of opening
                    // the app's language screen.
                    if (appNavigator == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity.
                    FragmentActivity requireActivity = settingsFragment2.requireActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    appNavigator.openLanguages(requireActivity);
                    return;
                case 2:
                    SettingsFragment settingsFragment3 = this.fragment;
                    // Called only for its null check on the fragment, which is not used further.
                    settingsFragment3.getClass();
                    int navigateToEvent = R.id.navigate_to_event;
                    Bundle bundle = new Bundle();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
                    // The NavController is found from the clicked view, with an empty bundle and
                    // no navigation options.
                    androidx.navigation.Navigation.findNavController(view).navigate(navigateToEvent, bundle, null);
                    return;
                case 3:
                    SettingsFragment settingsFragment4 = this.fragment;
                    Context requireContext2 = settingsFragment4.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    AlertDialog.Builder titledDialogBuilder2 = DialogUtilsKt.createTitledDialogBuilder(requireContext2, R.string.main_settings_card_await_strategy_label);
                    // Items come from the fragment's cardAwaitNames; a tap is handled by
                    // FavoritesChoiceClickListener with action 1.
                    CharSequence[] cardAwaitNames = (CharSequence[]) settingsFragment4.cardAwaitNames;
                    FavoritesChoiceClickListener choiceListener = new FavoritesChoiceClickListener(settingsFragment4, 1);
                    titledDialogBuilder2.setItems(cardAwaitNames, choiceListener);
                    settingsFragment4.logLevelDialog = DialogUtilsKt.showDialog(titledDialogBuilder2, WindowLambda.INSTANCE);
                    return;
                case 4:
                    SettingsFragment settingsFragment5 = this.fragment;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment5, "this$0");
                    // Same log level dialog as the default branch, parameterised by verification
                    // method.
                    settingsFragment5.showLogLevelDialog(SettingsViewModel.VerificationMethod.SAM);
                    return;
                default:
                    SettingsFragment settingsFragment6 = this.fragment;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment6, "this$0");
                    settingsFragment6.showLogLevelDialog(SettingsViewModel.VerificationMethod.KERNEL);
                    return;
            }
        }
    }
