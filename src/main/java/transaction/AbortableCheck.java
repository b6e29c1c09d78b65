/*
 * A predicate that returns true only when the transaction snapshot has a uuid, and either
 * hasTimer() is true or the config state is ABORTED. The mode argument is cast but never read.
 */
package transaction;

import transaction.Event.Config;
import app.flow2.Mode;
import app.payment2.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AbortableCheck extends Lambda implements Function3 {
  public static final AbortableCheck INSTANCE = new AbortableCheck();

  public AbortableCheck() {
    super(3);
  }

  @Override
  public final Object invoke(Object txn, Object need, Object mode) {
    Transaction2 txnCtx = (Transaction2) txn;
    Config needValue = (Config) need;
    Mode modeValue = (Mode) mode;
    return txnCtx.snapshot.uuid != null && (txnCtx.hasTimer() || needValue.state == TransactionState2.ABORTED);
  }
}
