/*
 * A shared supplier that builds a new TransactionFlowFactory with a null argument on every call,
 * so no two callers get the same factory from it.
 */
package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewIdle extends Lambda<transaction.TransactionFlowFactory> implements Function0<TransactionFlowFactory> {
    public static final NewIdle instance = new NewIdle();

    public NewIdle() {
        super(0);
    }

    @Override
    public final TransactionFlowFactory invoke() {
        return new TransactionFlowFactory(null);
    }
}
