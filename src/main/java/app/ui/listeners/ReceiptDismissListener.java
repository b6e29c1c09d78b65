/*
 * Invokes the receipt view's onEmailDialogOpen with false when the email dialog is dismissed. This
 * balances the true sent by ReceiptActionListener when it opened that dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import io.renbeza.ui.common.widget.ReceiptView;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptDismissListener implements DialogInterface.OnDismissListener {

    public final ReceiptView receiptView;

    public ReceiptDismissListener(ReceiptView receiptView) {
        this.receiptView = receiptView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ReceiptView view = this.receiptView;
        Intrinsics.checkNotNullParameter(view, "this$0");
        view.onEmailDialogOpen.invoke(Boolean.FALSE);
    }
}
