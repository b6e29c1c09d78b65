/*
 * Callback passed to the result screen that converts the given number to an int and passes it to
 * the ResultViewModel's startTimer.
 */
package io.renbeza.ui.transaction.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueChangeListener extends Lambda implements Function1 {
    public final TransactionResultFragment fragment;

    public ValueChangeListener(TransactionResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // Any Number is accepted, and intValue truncates it, so 12.9 becomes 12.
        int it = ((Number) p0).intValue();
        TransactionResultFragment.access$getViewModel(fragment).startTimer(it);
        return Unit.INSTANCE;
    }
}
