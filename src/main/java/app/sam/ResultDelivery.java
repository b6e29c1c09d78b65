/*
 * Packages a finished result for later delivery: invoking it with no arguments hands the stored
 * status and payload to the stored two-argument callback and returns Unit.
 */
package app.sam;

import app.context.SessionHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultDelivery extends Lambda implements Function0 {
   public final SamSession $manager;
   public final Function2 $callback;
   public final SamStatus $result;
   public final Object $payload;

   public ResultDelivery(SamSession manager, TokenFetchCallback callback, SamStatus result, Object payload) {
      super(0);
      this.$manager = manager;
      this.$callback = callback;
      this.$result = result;
      this.$payload = payload;
   }

   @Override
   public final Object invoke() {
      // Status goes first and payload second, which is the order TokenFetchCallback expects.
      this.$callback.invoke(this.$result, this.$payload);
      return Unit.INSTANCE;
   }
}
