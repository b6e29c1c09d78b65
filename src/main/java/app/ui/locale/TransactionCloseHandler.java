/*
 * Turns a Boolean callback into a Prompt event sent to the activity's view model.
 */
package app.ui.locale;

import app.callback.PaymentEvent;
import io.renbeza.ui.transaction.TransactionActivity;

public final class TransactionCloseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TransactionActivity activity;

    public TransactionCloseHandler(TransactionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, because unboxing a null would throw. It becomes
        // the Prompt's second argument, and the first argument is null.
        boolean it = (Boolean) value;
        (this.activity.getViewModel()).execute(new PaymentEvent.Prompt(null, it));
        return kotlin.Unit.INSTANCE;
    }
}
