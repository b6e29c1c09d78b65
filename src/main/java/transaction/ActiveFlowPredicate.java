package transaction;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * True once the flow snapshot has a cancel reason. The failure and mode arguments are ignored.
 */
public final class ActiveFlowPredicate extends Lambda implements Function3 {
   public static final ActiveFlowPredicate instance = new ActiveFlowPredicate();

   public ActiveFlowPredicate() {
      super(3);
   }

   @Override
   public final Object invoke(Object state, Object failure, Object mode) {
      Transaction2 flow = (Transaction2) state;
      return flow.snapshot.cancelReason != null;
   }
}
