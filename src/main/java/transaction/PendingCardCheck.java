/*
 * Stateless check shared through INSTANCE: given a transaction as its first argument, it returns
 * true when the transaction's timer field is set, ignoring the other two arguments.
 */
package transaction;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PendingCardCheck extends Lambda implements Function3 {

    public static final PendingCardCheck INSTANCE = new PendingCardCheck();

    public PendingCardCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 session = (Transaction2) obj;
        boolean started = session.timer != null;
        return started;
    }

}
