package transaction;

import app.payment3.ReportParams;
import app.error.AppError;
import app.font.FontUtils;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import app.payment3.JobRecord;

import java.util.List;

public final class MockTransactionHandler implements TransactionHost {
    /**
     * Starts false and becomes true on the first cancel; reset and finish leave it unchanged, so
     * it stays true for the rest of the object's life.
     */
    public boolean ready;

    @Override
    public final TransactionData getTransactionData(Transaction2 transactionContext) {
        return new TransactionData();
    }

    @Override
    public final TransactionState getState(Transaction2 transactionContext) {
        return null;
    }

    @Override
    public final List<JobRecord> listRecords(Transaction2 transactionContext) {
        return kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * isEnabled turns true once cancel has run, while isReady always returns false, so the two can
     * disagree.
     */
    @Override
    public final boolean isEnabled() {
        return this.ready;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final kotlin.Triple<TransactionOptions, Boolean, String> validateOptions(Transaction2 transactionContext) {
        // The Triple holds null options, a TRUE flag and the reason "no options".
        return new kotlin.Triple<>(null, Boolean.TRUE, "no options");
    }

    @Override
    public final ReportParams getTerminalRecord(Transaction2 transactionContext) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final app.payment2.Transaction2.TransactionState2 refreshStatus(Transaction2 transactionContext) {
        return null;
    }

    @Override
    public final String getName() {
        return "mock";
    }

    @Override
    public final kotlin.Pair startWith(Transaction2 transactionContext, long j3, kotlin.jvm.functions.Function4 stepCallback) {
        // Returns the pair (-1, null) without calling the step callback.
        return new kotlin.Pair<>(-1, null);
    }

    @Override
    public final void finish() {
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final TransactionState finalizeTransaction(Transaction2 transactionContext, byte[] bArr, byte[] bArr2, byte[] bArr3, AppError appError) {
        return new TransactionState();
    }

    @Override
    public final void applyFlags(Transaction2 transactionContext, boolean z2, boolean z3, boolean z5) {
    }

    @Override
    public final boolean cancel(Transaction2 transactionContext) {
        this.ready = true;
        return true;
    }

    @Override
    public final void reset() {
    }
}
