/*
 * Supplies a new TransactionCacheManager built from the owning TransactionManager's app on each
 * invocation; it holds the manager rather than a cache, so every call creates a fresh instance.
 */
package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextFactory extends Lambda implements Function0 {
    public final TransactionManager owner;

    public ContextFactory(TransactionManager transactionManager) {
        super(0);
        this.owner = transactionManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        TransactionManager transactionManager = this.owner;
        return new TransactionCacheManager(transactionManager.app);
    }
}
