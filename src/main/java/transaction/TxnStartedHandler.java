/*
 * Handles the transaction-started marker. It counts the start in the session metric, enables the
 * flw_txn metric with origin and variant, and works out flag bits and a target transaction. It
 * then returns a copy of the transaction with a PROCESSING_SDK pending state, the target's record
 * and the flags. The target is the manager's current transaction, or the app state's current
 * config when none is active.
 */
package transaction;

import app.callback.PaymentState;
import app.callback.PaymentState.Status;
import app.flow2.Marker;
import app.metrics.Metric;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TxnStartedHandler extends Lambda implements Function2 {
  public static final TxnStartedHandler INSTANCE = new TxnStartedHandler();

  public TxnStartedHandler() {
    super(2);
  }

  @Override
  public final Object invoke(Object txnArg, Object markerArg) {
    Transaction2 txn = (Transaction2) txnArg;
    Marker marker = (Marker) markerArg;
    txn.getMetric("session").increment("flw_txn_started");
    Metric metric = txn.getMetric("flw_txn");
    // Setup runs only while the metric is disabled. Once it is enabled, later calls leave origin
    // and variant unchanged.
    if (metric != null && !metric.isEnabled()) {
      metric.setEnabled(true);
      metric.setObject(ResponseMappers.getSettings(txn), "txn_origin");
      metric.setObject(ResponseMappers.getTransactionType(txn), "txn_variant");
      Unit unit = Unit.INSTANCE;
    }
    TransactionManager manager = txn.chain.getTransactionManager();
    app.payment3.Transaction2 current = manager.getCurrentTransaction();
    // Flag bits: 2/4 when there is no current transaction, 16/32 from the active counter; 1 when none is set
    int flags = 0;
    app.payment3.Transaction2 resolved = null;
    if ((current != null ? 1 : 0) == 0) {
      flags = manager.isBusy(false) ? 2 : 4;
      resolved = null;
    }
    else {
      resolved = manager.getCurrentTransaction();
    }
    // With no current transaction, a busy manager gives 2 and an idle one gives 4. The counter bit
    // is added only while the factory is not cancelled. For example, no current transaction, idle,
    // and a successful release give 4 | 16 = 20.
    if (!PinController.FACTORY.isCancelled()) {
      flags |= PinController.activeCounter.release() ? 16 : 32;
    }
    app.payment3.Transaction2 target = resolved == null ? txn.chain.getAppState().getCurrentConfig() : resolved;
    DeviceRecord sessionRecord = txn.session;
    DeviceRecord deviceRecord;
    if (sessionRecord != null) {
      Deployment entity = txn.getFlow().getEntity();
      String recordId = target != null ? target.record.id : null;
      // Without a target, the record id and terminal passed to the copy are null.
      deviceRecord = DeviceRecord.copy(sessionRecord, null, entity, null, txn.context.session, null, null, null, null, null, null, null, null, null, null, null, null, null, null, recordId, null, null, null, null, target != null ? target.record.terminal : null, null, null, null, null, 519569397);
    }
    else {
      deviceRecord = null;
    }
    Pair pair = TransactionFlowKt.createStepResult(txn, Status.PROCESSING_SDK, deviceRecord);
    Status status = (Status) pair.component1();
    PaymentState.Snapshot.Pending pending = (PaymentState.Snapshot.Pending) pair.component2();
    return Transaction2.copyWith(txn, TransactionFlow2.copy$default(txn.snapshot, status, target != null ? target.record : null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, flags != 0 ? flags : 1, 0, null, null, null, null, null, null, null, null, pending, false, null, null, 65009657), deviceRecord, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, target, null, null, null, -1073741843, 3);
  }
}
