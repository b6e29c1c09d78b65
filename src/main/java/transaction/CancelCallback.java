/*
 * Adapts a two-argument handler into a Kotlin Function2 that casts its arguments to Transaction2
 * and Failure and forwards them; PaymentHandler uses it as the cancel result callback.
 */
package transaction;

import app.payment2.Transaction2;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CancelCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public CancelCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 state = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        this.callback.invoke(state, failure);
        return Unit.INSTANCE;
    }
}
