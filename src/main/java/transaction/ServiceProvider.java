/*
 * Factory that builds a new PendingTransactionManager over the manager's session host on each
 * call. It caches nothing.
 */
package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceProvider extends Lambda implements Function0 {
   public final TransactionManager context;

   public ServiceProvider(TransactionManager context) {
      super(0);
      this.context = context;
   }

   @Override
   public final Object invoke() {
      return new PendingTransactionManager(this.context.host);
   }
}
