/*
 * Wraps a callback that takes a transaction and a failure. Each call first sets the owning
 * manager's lastActivity to zero, then passes both arguments unchanged to the wrapped action.
 */
package transaction;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.payment2.Transaction2;

public final class ActionDispatcher extends Lambda implements Function2 {

    public final TransactionManager owner;

    public final Function2<Transaction2, Failure, Unit> action;

    @Override
    public final Object invoke(Object transaction, Object failure) {
        Transaction2 txn = (Transaction2) transaction;
        Failure cause = (Failure) failure;
        // The reset comes before the action runs, so the action already sees the cleared value.
        this.owner.lastActivity.set(0L);
        this.action.invoke(txn, cause);
        return Unit.INSTANCE;
    }

    public ActionDispatcher(TransactionManager owner, Function2<? super Transaction2, ? super Failure, Unit> action) {
        super(2);
        this.owner = owner;
        this.action = (Function2<Transaction2, Failure, Unit>) action;
    }
}
