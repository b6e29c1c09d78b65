/*
 * Creates a kernel session on demand through the host config's kernel factory, giving it the
 * flow's kernel config and listener. Every invoke calls create again.
 */
package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KernelSessionSupplier extends Lambda implements Function0 {
    public final TransactionFlow context;

    public KernelSessionSupplier(TransactionFlow context) {
      super(0);
      this.context = context;
    }

    @Override
    public final Object invoke() {
      return this.context.hostConfig.getKernelFactory().create(this.context.kernelConfig(), this.context.kernelListener());
    }
  }
