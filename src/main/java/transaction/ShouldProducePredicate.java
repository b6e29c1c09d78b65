/*
 * A three-argument predicate that needs a session on the transaction and then either PRODUCE mode
 * or no blocker; for example, REDUCE mode with a blocker set gives false.
 */
package transaction;

import app.flow2.Mode;

public final class ShouldProducePredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ShouldProducePredicate INSTANCE = new ShouldProducePredicate();

    public ShouldProducePredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Transaction2 transaction = (Transaction2) o;
        return ((Mode) o2 == Mode.PRODUCE || transaction.blocker == null) && transaction.session != null;
    }
}
