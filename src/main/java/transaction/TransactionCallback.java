/*
 * Forwards a (Bootstrap, Failure) result to a wrapped handler after casting; PaymentHandler wraps
 * the caller's handler in it for single-transaction lookups, where ResultCallback hands it to the
 * receipt request.
 */
package transaction;

import app.payment2.Bootstrap;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TransactionCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public TransactionCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        Bootstrap entity = (Bootstrap) obj;
        Failure failure = (Failure) obj2;
        this.callback.invoke(entity, failure);
        return Unit.INSTANCE;
    }
}
