/*
 * Three-argument predicate that reads only the flow state. It answers whether the flow's snapshot
 * has recorded a Cancellation payment event.
 */
package transaction;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ActiveFlowPredicate extends Lambda implements Function3 {
   public static final ActiveFlowPredicate instance = new ActiveFlowPredicate();

   public ActiveFlowPredicate() {
      super(3);
   }

   @Override
   public final Object invoke(Object state, Object failure, Object mode) {
      // The failure and mode arguments are ignored. A null flagMap yields false instead of a
      // lookup.
      Transaction2 flow = (Transaction2) state;
      // The cancel reason is the Cancellation outcome the snapshot's event flags recorded.
      return flow.snapshot.flagMap != null && flow.snapshot.flagMap.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.callback.PaymentEvent.Cancellation.class)) != null;
   }
}
