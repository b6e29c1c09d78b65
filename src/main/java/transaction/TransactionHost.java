package transaction;

import app.cache.CacheRecord;

import app.common2.Named;
import app.common2.Switchable;
import app.error.AppError;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import nfc.ErrorCode;
import nfc.TransactionResult2;
import nfc.TransactionState2;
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

    app.payment2.Transaction2.TransactionState2 refreshStatus(Transaction2 txn);

    TransactionData getTransactionData(Transaction2 txn);

    ReportParams getTerminalRecord(Transaction2 txn);

    TransactionState getState(Transaction2 txn);

    boolean cancel(Transaction2 txn);

    boolean isReady();

    /**
     * isReady, under the name the card-selection step asks it by: the running card read is
     * cancelled so the card can be chosen first; false when there is no read to interrupt.
     */
    default boolean canSelectCard() {
        return isReady();
    }

    List<JobRecord> listRecords(Transaction2 txn);

    Pair<Integer, CacheRecord> startWith(Transaction2 txn, long timestamp, Function4<? super Integer, ? super TransactionState2, ? super TransactionResult2, ? super ErrorCode, Unit> listener);

    Triple<TransactionOptions, Boolean, String> validateOptions(Transaction2 txn);

    void reset();

    /**
     * Takes back a flow whose task failed before its state became final: the host's transaction
     * for it is cancelled, so the kernel task is finished once (later calls change nothing).
     */
    default void process(Transaction2 txn) {
        cancel(txn);
    }
}
