/*
 * Ignores its argument and returns the manager's session-host character. It reads the host on
 * every call instead of capturing the value once.
 */
package transaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContextCharacterLookup extends Lambda implements Function1 {
   public final TransactionManager context;

   public ContextCharacterLookup(TransactionManager context) {
      super(1);
      this.context = context;
   }

   @Override
   public final Object invoke(Object state) {
      return this.context.host.getCharacter();
   }
}
