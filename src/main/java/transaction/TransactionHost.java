package transaction;

import app.common2.Named;
import app.common2.Switchable;
import app.error.AppError;
import app.payment2.Shutdown;
import app.payment3.JobRecord;
import app.payment3.ReportParams;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.Pair;
import kotlin.Triple;

import java.util.List;

/**
 * Operations a transaction calls on its host. Finalize calls finish once the next snapshot state
 * is final.
 */
public interface TransactionHost extends Switchable, Named {
    void applyFlags(Transaction2 txn, boolean finalize, boolean advance, boolean fix);

    void finish();

    /**
     * Takes the same payload, key, tag and failure that Event.CardData carries.
     */
    TransactionState finalizeTransaction(Transaction2 txn, byte[] payload, byte[] key, byte[] tag, AppError failure);

    Shutdown.Cause getShutdownCause(Transaction2 txn);

    TransactionData getTransactionData(Transaction2 txn);

    ReportParams getTerminalRecord(Transaction2 txn);

    TransactionState getJobState(Transaction2 txn);

    boolean isDone(Transaction2 txn);

    boolean isReady();

    List<JobRecord> list(Transaction2 txn);

    Pair startWith(Transaction2 txn, long timestamp, StartHandler.Listener listener);

    Triple<TransactionOptions, Boolean, String> validateOptions(Transaction2 txn);

    void reset();
}
