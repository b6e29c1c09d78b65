/*
 * Folds a finished backend response into the transaction. updateTransactionData builds the new
 * device record, and the record's state and sizeBytes decide whether the outcome counts as failed.
 * A metric records the backend data. The snapshot and the transaction are then copied with the new
 * timestamps, record, response and payment info, and the result is logged at level 6 when failed
 * and 4 otherwise.
 */
package transaction;

import transaction.Event.Finished;
import app.font.FontUtils;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.metrics.Metric;
import app.payment2.PaymentInfo;
import app.payment2.Transaction2;
import app.receipt.TransactionMapperKt;
import app.layout.CoreUtils;

import java.util.UUID;

public final class BackendResultUpdater extends Lambda implements Function2 {
    public static final BackendResultUpdater instance = new BackendResultUpdater();

    public BackendResultUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object context, Object input) {
        transaction.Transaction2 txn = (transaction.Transaction2) context;
        Finished event = (Finished) input;
        TransactionState response = event.state;
        // Only TransactionData responses carry data; any other response leaves data null for the
        // metric writer and for the payment-info mapping.
        TransactionData data = null;
        if (response instanceof TransactionData) {
            data = (TransactionData) response;
        }

        DeviceRecord update = TransactionFlowKt.updateTransactionData(txn, response);
        Transaction2.TransactionState2 state = update.state;
        app.payment3.TransactionResult sess = null;

        boolean failed;
        // The outcome counts as failed unless the state is CREATED and sizeBytes is present; for
        // example, CREATED with a null sizeBytes still counts as failed.
        if (state == Transaction2.TransactionState2.CREATED && update.sizeBytes != null) {
            failed = false;
        } else {
            failed = true;
        }
        // Payment info is set only on failure. It prefers the record's own session and falls back
        // to mapping the response data.
        if (failed) {
            sess = update.session;
            if (sess == null) {
                sess = TransactionMapperKt.toPaymentInfo(data);
            }
        }

        txn.logEnum("txn_result_bck", state);
        Metric m = txn.getMetric("txn_backend");
        BackendStateWriter b = new BackendStateWriter(data, state);
        CoreUtils.runThenDisable(m, b);

        TransactionState backendState = event.state;
        TransactionFlow2 snapshot = txn.snapshot;
        UUID uuid = update.uuid;
        Long l = update.sizeBytes;
        long created;
        // A missing sizeBytes becomes 0 for the created time.
        if (l != null) {
            created = l.longValue();
        } else {
            created = 0L;
        }

        long completed;
        Long temp;
        // The completed time is 0 unless the outcome failed. A failed update uses sizeBytes, or
        // the current clock when sizeBytes is null.
        if (failed) {
            temp = update.sizeBytes;
            if (temp != null) {
                completed = temp.longValue();
            } else {
                completed = System.currentTimeMillis();
            }
        } else {
            completed = 0L;
        }
        TransactionFlow2 txn2 = TransactionFlow2.copy$default(snapshot, null,
                null,
                created, 0L,
                0L, 0L, 0L, 0L,
                completed, 0, 0, uuid,
                null, null,
                null, null, null, null,
                null, null, false, null, null, 67099639);

        transaction.Transaction2 next = transaction.Transaction2.copyWith$default(
                txn, txn2, update, null, null, null, null, 0,
                null, null, backendState, 0,
                0, 0, 0, 0, null,
                null, 0L, null, false, 0,
                null, null, null, null,
                null, sess, null,
                null, null, null, -536875027, 3);

        int code;
        if (failed) {
            code = 6;
        } else {
            code = 4;
        }

        String str;
        if (failed) {
            str = "__BE09916A73DD11D9B0FDB75D0A87CF308086ECEA1292FC6F0A41838BA4C90309__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__";
        } else {
            str = "__BE09916A73DD11D9B0FDB75D0A87CF30146AF00E25C2BAED40282CD5F29671EE__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__";
        }
        // The log goes through the new transaction's trace, after the copy, with the updated
        // record, the transaction id and its flow.
        next.trace.logFormatted(code, str, update, FontUtils.idOf(txn), txn.getFlow());

        return next;
    }
}
