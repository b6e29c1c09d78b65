package io.renbeza.ui.transaction.result;

import android.content.DialogInterface;

import androidx.compose.runtime.MutableState;

/**
 * Closing the e-mail receipt dialog: the screen stops asking for the dialog and the countdown,
 * cancelled while the dialog was open, runs again.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final TransactionResultFragment fragment;
    public final MutableState<Boolean> showEmailDialog;

    public DismissListener(TransactionResultFragment fragment, MutableState<Boolean> showEmailDialog) {
        this.fragment = fragment;
        this.showEmailDialog = showEmailDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        showEmailDialog.setValue(Boolean.FALSE);
        TransactionResultFragment.access$getViewModel(fragment).restartTimer();
    }
}
