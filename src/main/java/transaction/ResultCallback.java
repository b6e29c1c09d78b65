package transaction;

import app.payment2.Transaction2;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a payment result to the caller's handler as Transaction2 and Failure; other types throw
 * ClassCastException.
 */
public final class ResultCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public ResultCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        Transaction2 transaction = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        this.callback.invoke(transaction, failure);
        return Unit.INSTANCE;
    }
}
