/*
 * Handles a transaction-succeeded event. It counts the success on the session metric, records
 * SUCCEEDED on the flw_txn metric when that metric is enabled, and applies the event's transaction
 * state to the device record. It then builds a copy of the context whose flow is marked SUCCEEDED
 * and holds a Succeeded snapshot of the record's job data. That copy goes to the session's
 * transaction records and has its status reported before it is returned.
 */
package transaction;

import app.callback.PaymentState;
import transaction.Event.Abort;
import app.metrics.Metric;
import app.payment2.Transaction2;
import app.payment3.JobRecord;

public final class TxnSucceededHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final TxnSucceededHandler INSTANCE = new TxnSucceededHandler();

    public TxnSucceededHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object context, Object abort) {

        transaction.Transaction2 context_ = (transaction.Transaction2)context;

        Abort abort_ = (Abort)abort;

        Metric sessionMetric = context_.getMetric("session");

        sessionMetric.increment("flw_txn_succeeded");

        Metric metric = context_.getMetric("flw_txn");

        // flw_txn is written only when present and enabled, and it is disabled afterwards even if
        // setting the result throws, so a later event finds it disabled and skips it.
        if (metric != null ? metric.isEnabled() : false) {
            try {
                metric.setObject(PaymentState.Status.SUCCEEDED, "txn_result");
            } finally {

              metric.setEnabled(false);
            }
        }

        DeviceRecord record = context_.session;

        Transaction2.TransactionState2 status = abort_.config;

        // The event's transaction state replaces the recorded one.
        if (status != null) {
            record = DeviceRecord.copy(record, status, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, 536870910);
        }

        DeviceRecord record_ = record;

        JobRecord dataRecord = (JobRecord)record_.lazyHash.getValue();

        TransactionFlow2 flow = context_.snapshot;

        // authorized is 1 only when the resulting record state is AUTHORIZED, for example after
        // the event has moved the record to AUTHORIZED, and 0 otherwise; the flow copy receives
        // it.
        int authorized = record_.state == Transaction2.TransactionState2.AUTHORIZED ? 1 : 0;

        transaction.Transaction2 tcContext = transaction.Transaction2.copyWith(
          context_, TransactionFlow2.copy(
            flow,
            PaymentState.Status.SUCCEEDED,
            null,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0,
            authorized,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            new PaymentState.Snapshot.Succeeded(dataRecord),
            false,
            dataRecord,
            null,
            56619005
          ),
          record_,
          null,
          -1,
          null,
          null,
          0,
          null,
          null,
          null,
          0,
          0,
          0,
          0,
          0,
          null,
          null,
          0L,
          null,
          false,
          0,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          -83,
          3
        );

        // The listener sees the new context before its status is reported. The new context is also
        // the one returned.
        // The listener is the session's transaction records: they keep the stored token in step.
        TransactionFlowRecordsKt.update(tcContext.chain.getCaptureSettings(), tcContext.session);

        TransactionFlowKt.reportStatus(tcContext);

        return tcContext;
    }
}
