package io.renbeza.ui.transaction.result;

import app.coroutines.Subscription;
import app.coroutines.ext.SubscriptionsKt;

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
        if ((Boolean) p0) {
            Subscription subscription = TransactionResultFragment.access$getViewModel(fragment).timerSubscription;
            if (subscription != null) {
                SubscriptionsKt.cancel(subscription, "Failure dialog opened");
            }
        } else {
            TransactionResultFragment.access$getViewModel(fragment).restartTimer();
        }
        return Unit.INSTANCE;
    }
}
