/*
 * Predicate that holds when the transaction has a session; it ignores the Abort event and Mode and
 * keeps no state, so the one INSTANCE can be shared.
 */
package transaction;

import transaction.Event.Abort;
import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class HasCurrentTransaction extends Lambda<Boolean> implements Function3<Transaction2, Abort, Mode, Boolean> {

    public static final HasCurrentTransaction INSTANCE = new HasCurrentTransaction();

    public HasCurrentTransaction() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 ctx, Abort it, Mode m) {
        return ctx.session != null;
    }

}
