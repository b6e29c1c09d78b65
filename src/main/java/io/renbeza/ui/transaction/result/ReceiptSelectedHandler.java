/*
 * Opens the failure dialog for a chosen failure through the parent fragment manager.
 */
package io.renbeza.ui.transaction.result;

import androidx.fragment.app.FragmentManager;

import failure.Failure;
import failure.ui.FailureDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReceiptSelectedHandler extends Lambda implements Function1 {
    public final TransactionResultFragment fragment;

    public ReceiptSelectedHandler(TransactionResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Failure it = (Failure) p0;
        Function1<? super Boolean, Unit> function1 = FailureDialogFragment.resultCallback;
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        // The FailureDialogHandler callback cancels the ResultViewModel timer while the dialog is
        // open and restarts it when told the dialog closed.
        FailureDialogFragment.FailureDialogLauncher.show(parentFragmentManager, it, new FailureDialogHandler(fragment));
        return Unit.INSTANCE;
    }
}
