/*
 * Casts a result to List and Failure and forwards both to a wrapped handler; PaymentHandler uses
 * it for end-of-day entry loads and for their privilege check.
 */
package transaction;

import failure.Failure;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public ListCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final List state = (List) obj;
        final Failure fail = (Failure) obj2;
        this.callback.invoke(state, fail);
        return Unit.INSTANCE;
    }
}
