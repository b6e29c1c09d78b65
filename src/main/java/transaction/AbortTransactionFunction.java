/*
 * Turns a transaction and an Aborted event into the transaction's next state. It counts the abort
 * on the "session" metric and closes any enabled "knl", "knl_card" and "txn_backend" metrics with
 * an ABORTED result. It then reports progress step 2. It sends the abort on as a backend cancel
 * only when the snapshot's attempts value is 0 and isInteractive(false) is true. The device state
 * is either kept or set to ABORTED, and an error is built from the abort reason. The returned copy
 * carries the new status, device, error and attempts value.
 */
package transaction;

import app.callback.Aborted;
import app.callback.PaymentState;
import app.callback.PaymentState.Snapshot.Backend;
import app.callback.PaymentState.Snapshot.Pending;
import app.error.AppErrorBuilder;
import failure.FailureException;
import failure.FailureCategory;
import helpers.LocalError_;
import app.font.FontUtils;
import app.metrics.Metric;
import app.payment2.Deployment;
import app.payment2.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Holds no state, so the one INSTANCE is shared. invoke takes the Transaction2 first and the
 * Aborted event second; any other argument types fail their casts.
 */
public final class AbortTransactionFunction extends Lambda implements Function2 {
    public static final AbortTransactionFunction INSTANCE = new AbortTransactionFunction();

    public AbortTransactionFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 txn = (Transaction2) obj;
        Aborted reason = (Aborted) obj2;
        Metric session = txn.getMetric("session");
        session.increment("txn_abort_manual");
        Metric it = txn.getMetric("knl");
        // A metric is closed only if it exists and is enabled. The finally block disables it even
        // when setObject throws, which is what lets the backend-cancel branch below re-enable
        // "txn_backend" with a new type.
        if ((it != null && it.isEnabled() ? 1 : 0) != 0) {
            try {
                it.setObject(PaymentState.Status.ABORTED, "knl_result");
                Unit unit = Unit.INSTANCE;
            } finally {
                it.setEnabled(false);
            }
        }
        Metric it2 = txn.getMetric("knl_card");
        if ((it2 != null && it2.isEnabled() ? 1 : 0) != 0) {
            try {
                it2.setObject(PaymentState.Status.ABORTED, "knl_result");
                Unit unit2 = Unit.INSTANCE;
            } finally {
                it2.setEnabled(false);
            }
        }
        Metric it3 = txn.getMetric("txn_backend");
        if ((it3 != null && it3.isEnabled() ? 1 : 0) != 0) {
            try {
                // Stores maxRetries as the attempt count before the backend metric is closed.
                it3.setInt("bck_attempts", txn.maxRetries);
                it3.setObject(PaymentState.Status.ABORTED, "bck_result");
                Unit unit3 = Unit.INSTANCE;
            } finally {
                it3.setEnabled(false);
            }
        }
        TransactionFlowKt.updateProgress(txn, 2);
        // Any nonzero attempts value, or a non-interactive transaction, turns the backend cancel
        // off. For example, attempts 4 gives false even when the transaction is interactive.
        boolean isCompletePendingWithCard = true;
        if (txn.snapshot.attempts != 0 || !txn.isInteractive(false)) {
            isCompletePendingWithCard = false;
        }
        // A final or cancelling state is kept, as is any state when the cancel goes to the backend
        DeviceRecord session2 = txn.session;
        TransactionState2 transactionState22;
        boolean keepState;
        if (session2 != null && (transactionState22 = session2.state) != null && (transactionState22.getFinal() || transactionState22.getCancelling() || isCompletePendingWithCard)) {
            keepState = true;
        } else {
            keepState = false;
        }
        TransactionState2 transactionState2;
        // keepState is true only when a session exists, so the device's own state is read from a
        // non-null session on this path.
        if (keepState) {
            DeviceRecord device = txn.session;
            if (device != null) {
                transactionState2 = device.state;
            } else {
                transactionState2 = null;
            }
        } else {
            transactionState2 = TransactionState2.ABORTED;
        }
        DeviceRecord device2;
        DeviceRecord session3 = txn.session;
        if (session3 != null) {
            // Only the state argument is given; every other field argument is null. With no
            // session, device2 stays null.
            device2 = DeviceRecord.copy(session3, transactionState2,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    536870910);
        } else {
            device2 = null;
        }
        // The error starts from the abort reason. It then gets code 900, the aborting deployment
        // as origin when one is set, detailed code 1050 and the TRANSACTION category.
        AppErrorBuilder builder = LocalError_.toErrorHolder(reason.reason);
        Integer code = 900;
        if (code != null) {
            builder.code = code;
        } else {
            builder.getClass();
        }
        Deployment deployment = reason.aborter;
        if (deployment != null) {
            builder.origin = deployment;
        }
        builder.setDetailedCode(1050, true);
        FailureCategory failureCategory = FailureCategory.TRANSACTION;
        if (failureCategory != null) {
            builder.category = failureCategory;
        }
        app.error.AppError exception = builder.getFailure2();
        // A receipt exception is attached only when the built error has no cause yet, and only by
        // rebuilding the error through a new builder.
        if (exception.getCause() == null && txn.receipt != null) {
            AppErrorBuilder causeBuilder = LocalError_.toErrorHolder(exception);
            FailureException cause = txn.receipt.getException();
            if (cause != null) {
                causeBuilder.cause = cause;
            } else {
                causeBuilder.getClass();
            }
            exception = causeBuilder.getFailure2();
        }
        Backend backendData = new Backend(exception);
        Pair stepResult;
        // A backend cancel re-enables the backend metric with type "cancel" if it is off, then
        // moves to PROCESSING_BACKEND with the error as payload. Otherwise the PROCESSING_SDK step
        // result is derived from the updated device.
        if (isCompletePendingWithCard) {
            Metric backendMetric = txn.getMetric("txn_backend");
            if (backendMetric != null && !backendMetric.isEnabled()) {
                backendMetric.setEnabled(true);
                backendMetric.setString("bck_type", "cancel");
                Unit unit4 = Unit.INSTANCE;
            }
            stepResult = new Pair(PaymentState.Status.PROCESSING_BACKEND, backendData);
        } else {
            stepResult = TransactionFlowKt.createStepResult(txn, PaymentState.Status.PROCESSING_SDK, device2);
        }
        PaymentState.Status status = (PaymentState.Status) stepResult.getFirst();
        Pending paymentData = (Pending) stepResult.getSecond();
        // The retry count is reset to 0 for a backend cancel and otherwise kept at maxRetries.
        int i = isCompletePendingWithCard ? 0 : txn.maxRetries;
        TransactionFlow2 snapshot = txn.snapshot;
        // ORs bit 4 into the snapshot's attempts value and keeps its other bits. For example, 1
        // becomes 5 and 4 stays 4.
        int i2 = snapshot.attempts | 4;
        return Transaction2.copyWith(txn, TransactionFlow2.copy(snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, i2, null, null, null, null, null, null, null, null, paymentData, false, null, null, 65007613), device2, null, null, backendData, null, 0, null, null, null, i, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -8339, 3);
    }
}
