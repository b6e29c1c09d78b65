/*
 * Filters pushed backend transaction-state messages for a running flow task. A push becomes a
 * Config event only when three things hold: its transaction id matches the uuid of the task's
 * current session, the mapped state differs from the session's state, and either the snapshot is
 * in backend processing or the session goes from CREATED to ABORTED. Every result carries FALSE as
 * its first element; the second element is the event or null.
 */
package transaction;

import app.callback.PaymentState;
import transaction.Event.Config;
import app.flow2.PushFlowSource;
import app.flow2.Task2;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import io.renbeza.sdk.internal.rest.response.TransactionStatePush;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.payment2.Deployment;
import app.payment2.Transaction2;
import app.receipt.TransactionMapperKt;
import app.request.Timed;

import java.util.UUID;

public final class BackendPushSource extends PushFlowSource {

    public BackendPushSource() {
        super(TransactionStatePush.class);
    }

    @Override
    public final Pair filter(Task2 job, Timed event) {
        TransactionState push = (TransactionStatePush) event;
        UUID txnId = push.getTransactionId();
        Pair result;
        // A push without a transaction id cannot be matched to a session, so it yields no event.
        if (txnId == null) {
            result = new Pair<>(Boolean.FALSE, null);
        } else {
            Transaction2.TransactionState2 state = TransactionMapperKt.getTransactionStatus(push);
            transaction.Transaction2 txn = (transaction.Transaction2) job.getContext();
            DeviceRecord session = txn.session;
            if (Intrinsics.areEqual(session != null ? session.uuid : null, txnId)) {
                Transaction2.TransactionState2 current = session.state;
                if (current != state && (txn.snapshot.state == PaymentState.Status.PROCESSING_BACKEND
                        || current == Transaction2.TransactionState2.CREATED && state == Transaction2.TransactionState2.ABORTED)) {
                    return new Pair<>(Boolean.FALSE, new Config(Deployment.BACKEND, state));
                }
            }
            result = new Pair<>(Boolean.FALSE, null);
        }
        return result;
    }
}
