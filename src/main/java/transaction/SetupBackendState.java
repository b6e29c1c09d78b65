/*
 * Reducer for a Ping event that marks the start of backend processing: it enables the
 * "txn_backend" metric once and moves the status to PROCESSING_BACKEND based on the session,
 * returning a copied transaction.
 */
package transaction;

import app.callback.PaymentState;
import app.metrics.Metric;

public final class SetupBackendState extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Ping, Transaction2> {
    public static final SetupBackendState INSTANCE = new SetupBackendState();
    public SetupBackendState() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 flow, Event.Ping input) {
        final Metric metric = flow.getMetric("txn_backend");
        // Only a present metric that is not yet enabled is touched, so repeated pings do not
        // rewrite its type; a missing metric is skipped.
        if (metric != null && metric.isEnabled() != true) {
            metric.setEnabled(true);
            metric.setString("bck_type", "txn-c");
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }

        // createStepResult also receives the session, which the other reducers' resolveAction
        // calls do not; the pair supplies status and pending.
        final kotlin.Pair<PaymentState.Status, PaymentState.Snapshot.Pending> action = TransactionFlowKt.createStepResult(flow, PaymentState.Status.PROCESSING_BACKEND, flow.session);
        final PaymentState.Status status2 = action.getFirst();
        final PaymentState.Snapshot.Pending pending = action.getSecond();
        // The metric was changed in place before this copy is built, so that change stays even if
        // building the copy fails.
        return Transaction2.copyWith(flow, TransactionFlow2.copy(flow.snapshot, status2,  null,  0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0,  null,  null,  null,  null,  null,  null,  null,  null, pending, false,  null,  null, 65011709),  null,  null,  null,  null,  null, 0,  null,  null,  null, 0, 0, 0, 0, 0,  null,  null, 0L,  null, false, 0,  null,  null,  null,  null,  null,  null,  null,  null,  null,  null, -3, 3);
    }
}
