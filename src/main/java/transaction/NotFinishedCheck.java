/*
 * A predicate that ignores its argument and returns the opposite of the manager's shouldResume, so
 * it is true exactly when no resume is due.
 */
package transaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotFinishedCheck extends Lambda implements Function1 {
    public final TransactionManager context;

    public NotFinishedCheck(TransactionManager context) {
      super(1);
      this.context = context;
    }

    @Override
    public final Object invoke(Object state) {
      return !this.context.shouldResume();
    }
  }
