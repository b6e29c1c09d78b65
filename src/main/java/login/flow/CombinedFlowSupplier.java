/*
 * Supplies the given fault listeners as one list with LoginSpec.INSTANCE appended last. The array
 * is wrapped as a list view, and plus then builds a new list from it, so the login spec always
 * follows the caller's listeners.
 */
package login.flow;

import payment.flow.Fault;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.flow2.Listener;

public final class CombinedFlowSupplier extends Lambda implements Function0 {
    public final Listener<? extends Fault>[] $events;

    public CombinedFlowSupplier(Listener<? extends Fault>[] $events2) {
        super(0);
        this.$events = $events2;
    }

    @Override
    public final Object invoke() {
        return kotlin.collections.CollectionsKt.plus(kotlin.collections.ArraysKt.asList(this.$events), LoginSpec.INSTANCE);
    }
}
