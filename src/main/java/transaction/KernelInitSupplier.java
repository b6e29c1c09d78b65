/*
 * On each invoke, returns the subscription named knl_init for the manager's app, passing along
 * whatever CoreUtils.getEnabledOrNull gives, null included.
 */
package transaction;

import app.layout.CoreUtils;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KernelInitSupplier extends Lambda implements Function0 {
    public final TransactionManager context;

    public KernelInitSupplier(TransactionManager context) {
      super(0);
      this.context = context;
    }

    @Override
    public final Object invoke() {
      return ResponseMappers.createSubscription("knl_init", CoreUtils.getEnabledOrNull(this.context.app));
    }
  }
