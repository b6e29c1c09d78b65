/*
 * Casts a lookup result to JobRecord and Failure and passes them to a wrapped handler;
 * PaymentHandler uses it for lookups by request id, through LocaleFilteredCallback.
 */
package transaction;

import app.payment3.JobRecord;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TransactionsCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public TransactionsCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object state, Object failure) {
        JobRecord state2 = (JobRecord) state;
        Failure fault = (Failure) failure;
        this.callback.invoke(state2, fault);
        return Unit.INSTANCE;
    }
}
