package transaction;

import app.callback.PaymentState;
import app.error.AppError;
import app.metrics.Metric;
import failure.Failure;

/**
 * Reducer for Event.Fault, the end of a failed flow (no guard, no effect): the transaction moves to
 * ABORTED when the failure is a cancellation (code 900) and to FAILED otherwise, with the failure
 * in its terminated snapshot. It updates the metrics like the success end (TxnSucceededHandler),
 * then reports the status.
 */
public final class ResultReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, Event.Fault, Transaction2> {
    public static final ResultReducer INSTANCE = new ResultReducer();
    public ResultReducer() { super(2); }
    @Override
    public final Transaction2 invoke(Transaction2 txContext, Event.Fault fault) {
        // A failure already recorded on the context wins over the event's, so the earlier cause is
        // the one reported.
        Failure recorded = txContext.getFailure();
        AppError failure = recorded instanceof AppError ? (AppError) recorded : fault.failure;
        boolean aborted = failure != null && failure.getCode() == 900;
        PaymentState.Status status = aborted ? PaymentState.Status.ABORTED : PaymentState.Status.FAILED;

        // The session metric is marked on every failure; flw_txn records its result at most once.
        Metric sessionMetric = txContext.getMetric("session");
        if (sessionMetric != null) {
            sessionMetric.increment(aborted ? "flw_txn_aborted" : "flw_txn_failed");
        }
        Metric metric = txContext.getMetric("flw_txn");
        if (metric != null && metric.isEnabled()) {
            try {
                metric.setObject(status, "txn_result");
            } finally {
                metric.setEnabled(false);
            }
        }

        DeviceRecord record = txContext.session;
        app.payment2.Transaction2 transaction = record != null ? (app.payment2.Transaction2) record.lazyHash.getValue() : null;
        // Mask 65011709 takes the status (bit 1) and the terminated snapshot (bit 21) from here.
        TransactionFlow2 snapshot = TransactionFlow2.copy$default(txContext.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null,
                null, null, null, null, null, null, new PaymentState.Snapshot.Terminated(status, failure, transaction), false, null, null, 65011709);
        // Only bit 1 (snapshot) of the first mask is cleared: every other field is kept.
        Transaction2 updated = Transaction2.copyWith$default(txContext, snapshot, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0,
                null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -3, 3);
        TransactionFlowKt.reportStatus(updated);
        return updated;
    }
}
