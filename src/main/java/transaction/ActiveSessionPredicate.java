/*
 * Three-argument predicate, shared through INSTANCE, that tests a transaction and returns a boxed
 * Boolean as a Kotlin Function3.
 */
package transaction;

import app.parser.ResponseMappers;
import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.callback.PaymentEvent;

public final class ActiveSessionPredicate extends Lambda implements Function3 {
    public static final ActiveSessionPredicate INSTANCE = new ActiveSessionPredicate();

    public ActiveSessionPredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 transactionContext = (Transaction2) obj;
        PaymentEvent.Confirmation confirmation = (PaymentEvent.Confirmation) obj2;
        Mode mode = (Mode) obj3;
        // True only when ResponseMappers.hasPrimaryFlag holds and no timer is set, so a
        // transaction with a timer never counts as active.
        return Boolean.valueOf(ResponseMappers.hasPrimaryFlag(transactionContext) && !transactionContext.hasTimer());
    }
}
