/*
 * Confirm handler for a dialog, where type chooses the fragment and the action. Type 0 launches
 * the cancellation flow for the details fragment's transaction id. Any other type launches the
 * configuration flow for the settings fragment's active store id. Each branch dismisses the dialog
 * after launching. A launcher that is not set throws instead.
 */
package app.ui.main;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseFragment;
import app.main.MainViewState;
import app.payment2.Record;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.ui.main.details.TransactionDetailsFragment;
import io.renbeza.ui.main.settings.SettingsFragment;

import java.util.UUID;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the details branch. Every other value selects settings, and fragment must then be
     * a SettingsFragment or the cast fails.
     */
    public final int type;
    public final BaseFragment fragment;

    public ConfirmClickListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(type) {
            case 0: {
                TransactionDetailsFragment details = (TransactionDetailsFragment)fragment;
                Intrinsics.checkNotNullParameter(details, "this$0");
                ActivityResultLauncher<UUID> launcher = details.getCancellationLauncher();
                if(launcher != null) {
                    launcher.launch(details.getViewModel().transactionId);
                }
                else {
                    // This throws before dismiss, so the dialog stays open when the launcher was
                    // never set.
                    Intrinsics.throwUninitializedPropertyAccessException("cancellationLauncher");
                    throw null;
                }
                dialog.dismiss();
                break;
            }

            default: {
                SettingsFragment settings = (SettingsFragment)fragment;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                Record store = ((MainViewState)settings.getMainViewModel().state.getValue()).activeStore;
                // With no active store nothing is launched, but the dialog is still dismissed.
                if(store != null) {
                    long id = store.getId();
                    ActivityResultLauncher<Long> launcher = settings.getConfigLauncher();
                    if(launcher != null) {
                        launcher.launch(id);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("configLauncher");
                        throw null;
                    }
                }

                dialog.dismiss();
            }
        }
    }
}
