/*
 * A one-argument predicate that ignores its argument and returns the negation of the manager's
 * shouldResume, asked anew on every call.
 */
package transaction;

public final class NotFinishedPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TransactionManager flow;

    public NotFinishedPredicate(TransactionManager flow) {
        super(1);
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object o) {
        return !this.flow.shouldResume();
    }
}
