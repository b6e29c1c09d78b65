/*
 * Dialog click handler with three behaviors chosen by type, each casting the owner fragment and
 * the payload to the types that branch needs. Type 0 dismisses the dialog and opens the payload
 * string as a receipt under the localized receipt title. Type 1 launches the config flow for the
 * payload store's id. Any other type maps the clicked item to a log level, stores it in the
 * settings view model under the payload verification method, then publishes state.
 */
package app.ui.main;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import navigation.AppNavigator;
import base.BaseFragment;
import app.payment2.Record;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.ui.main.R;
import io.renbeza.ui.main.details.TransactionDetailsFragment;
import io.renbeza.ui.main.favorites.FavoritesFragment;
import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment owner;
    /**
     * A receipt String for type 0, a Record for type 1, and a VerificationMethod or null
     * otherwise; a mismatched payload fails its cast.
     */
    public final Comparable payload;
    public final int type;

    public DialogClickListener(BaseFragment fragment, Comparable arg, int type) {
        this.type = type;
        this.owner = fragment;
        this.payload = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stays null unless the default branch sees which in 1..5.
        Integer value = null;
        switch (type) {
            case 0: {
                TransactionDetailsFragment details = (TransactionDetailsFragment)this.owner;
                String receipt = (String)this.payload;
                Intrinsics.checkNotNullParameter(details, "this$0");
                Intrinsics.checkNotNullParameter(receipt, "$it");
                // The dialog is dismissed before navigating here, whereas type 1 dismisses only
                // after a successful launch.
                dialog.dismiss();
                AppNavigator navigator = details.navigator;
                if(navigator != null) {
                    FragmentActivity activity = details.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    String title = details.getString(R.string.common_receipt_label);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.common_receipt_label)");
                    navigator.openReceipt(activity, title, receipt);
                }
                else {
                    // The dialog is already dismissed when this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                break;
            }
            case 1: {
                FavoritesFragment favorites = (FavoritesFragment)this.owner;
                Record store = (Record)this.payload;
                Intrinsics.checkNotNullParameter(favorites, "this$0");
                Intrinsics.checkNotNullParameter(store, "$store");
                ActivityResultLauncher<Long> launcher = favorites.configLauncher;
                if(launcher != null) {
                    launcher.launch(store.getId());
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("configLauncher");
                    throw null;
                }
                dialog.dismiss();
                break;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) owner;
                SettingsViewModel.VerificationMethod method = (SettingsViewModel.VerificationMethod) payload;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                dialog.dismiss();
                // selected item index 1..5 is stored as 2..6, anything else as null
                if(which != 1) {
                    if(which != 2) {
                        if(which != 3) {
                            if(which != 4) {
                                if(which == 5) {
                                    // For example, which 0 matches nothing and leaves value null,
                                    // and null is what reaches the setter.
                                    value = 6;
                                }
                            }
                            else {
                                value = 5;
                            }
                        }
                        else {
                            value = 4;
                        }
                    }
                    else {
                        value = 3;
                    }
                }
                else {
                    value = 2;
                }

                SettingsViewModel model = settings.getSettingsViewModel();
                // A null method gives -1 and sets the general log level. Otherwise the switch map
                // turns the ordinal into 1, 2 or 3 for the SAM, PIN or kernel level, and any other
                // mapped value sets nothing.
                int index = method == null ? -1 : SettingsViewModel.VerificationMethodMap.$SwitchMap$io$renbeza$ui$main$settings$SettingsViewModel$VerificationMethod[method.ordinal()];
                if(index != -1) {
                    if(index != 1) {
                        if(index != 2) {
                            if(index == 3) {
                                model.settings.setLogLevelKernel(value);
                            }
                        }
                        else {
                            model.settings.setLogLevelPin(value);
                        }
                    }
                    else {
                        model.settings.setLogLevelSam(value);
                    }
                }
                else {
                    model.settings.setLogLevel(value);
                }

                // Runs on every path of this branch, even when no setter was called.
                model.publishState();
            }
        }
    }
}
