/*
 * Receives a Boolean from the failure dialog opened by ReceiptSelectedHandler and acts on the
 * ResultViewModel's timer.
 */
package io.renbeza.ui.transaction.result;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Pauses the countdown while the failure dialog is shown and restarts it afterwards.
public final class FailureDialogHandler extends Lambda implements Function1 {
    public final TransactionResultFragment fragment;

    public FailureDialogHandler(TransactionResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // true cancels the current timer job, if one is running, with a reason message; false asks
        // for a fresh timer; a null argument fails on unboxing.
        if ((Boolean) p0) {
            Job subscription = TransactionResultFragment.access$getViewModel(fragment).getTimerJob();
            if (subscription != null) {
                JobKt.cancel(subscription, "Failure dialog opened", null);
            }
        } else {
            TransactionResultFragment.access$getViewModel(fragment).restartTimer();
        }
        return Unit.INSTANCE;
    }
}
