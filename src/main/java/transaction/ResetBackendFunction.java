/*
 * Handles an Options event. It opens the "txn_backend" metric with type "options" if the metric is
 * not already enabled, then returns a copy of the transaction whose snapshot is given the current
 * time. The Options payload itself is never read.
 */
package transaction;

import app.metrics.Metric;
import transaction.Event.Options;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetBackendFunction extends Lambda implements Function2 {
    public static final ResetBackendFunction INSTANCE = new ResetBackendFunction();

    public ResetBackendFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 txn = (Transaction2) obj;
        Options input = (Options) obj2;
        Metric backendMetric = txn.getMetric("txn_backend");
        // An enabled metric keeps its earlier type. An options event during a running backend step
        // therefore does not relabel that step.
        if (backendMetric != null && !backendMetric.isEnabled()) {
            backendMetric.setEnabled(true);
            backendMetric.setString("bck_type", "options");
            Unit unit = Unit.INSTANCE;
        }
        return Transaction2.copyWith(txn, TransactionFlow2.copy(txn.snapshot, null, null, 0L, 0L, 0L, System.currentTimeMillis(), 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, null, false, null, null, 65011583), null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -8195, 3);
    }
}
