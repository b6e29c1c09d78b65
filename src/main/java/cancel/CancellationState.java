package cancel;

import app.payment2.Transaction2;

import java.util.Objects;

import result.AsyncResult;

/**
 * State of the cancellation screens (CancellationViewModel): whether the cancel request is
 * running, and its outcome, the cancelled transaction or the failure, once it has arrived.
 */
public final class CancellationState {
    public final boolean isLoading;
    public final AsyncResult<Transaction2> transactionResult;

    /**
     * The start state: not loading, no outcome yet. The int argument is ignored.
     */
    public CancellationState(int i) {
        this(false, null);
    }

    public CancellationState(boolean isLoading, AsyncResult<? extends Transaction2> transactionResult) {
        this.isLoading = isLoading;
        this.transactionResult = (AsyncResult<Transaction2>) transactionResult;
    }

    /** The outcome of the cancel request, null while it runs. */
    public final AsyncResult<Transaction2> getResult() {
        return transactionResult;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final CancellationState copy(boolean isLoading, AsyncResult<? extends Transaction2> transactionResult) {
        return new CancellationState(isLoading, transactionResult);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CancellationState)) {
            return false;
        }
        CancellationState state = (CancellationState) other;
        return isLoading == state.isLoading && Objects.equals(transactionResult, state.transactionResult);
    }

    @Override
    public final int hashCode() {
        return (isLoading ? 1231 : 1237) * 31 + Objects.hashCode(transactionResult);
    }

    @Override
    public final String toString() {
        return "CancellationState(isLoading=" + isLoading + ", transactionResult=" + transactionResult + ")";
    }
}
