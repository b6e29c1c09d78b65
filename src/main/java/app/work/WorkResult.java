/*
 * Outcomes a worker can report, each with a display label, and their mapping onto WorkManager's
 * ListenableWorker.Result.
 */
package app.work;

import androidx.work.Data;
import androidx.work.ListenableWorker;

public enum WorkResult {
    SUCCESS("SUCCESS"),
    /**
     * The label is "NO-OP", so for this constant only toString differs from name().
     */
    NO_OP("NO-OP"),
    FAILURE("FAILURE"),
    FATAL("FATAL"),
    RETRY("RETRY");

    public final String label;

    @Override // java.lang.Enum
    public String toString() {
        return this.label;
    }

    /**
     * FAILURE and FATAL both become Failure, RETRY becomes Retry and drops any data, and SUCCESS
     * and NO_OP become Success. A null data gives the no-argument result.
     */
    public final ListenableWorker.Result toResult(Data data) {
        if (isFailure()) {
            return data == null
                    ? new ListenableWorker.Result.Failure()
                    : new ListenableWorker.Result.Failure(data);
        } else if (this == WorkResult.RETRY) {
            return new ListenableWorker.Result.Retry();
        } else {
            return data == null
                    ? new ListenableWorker.Result.Success()
                    : new ListenableWorker.Result.Success(data);
        }
    }

    /** The WorkManager result without output data (toResult's Kotlin default). */
    public final ListenableWorker.Result toResult() {
        return toResult(null);
    }

    /**
     * Bit 1 of the mask drops data. A non-null last argument marks a super call and throws.
     */
    public static ListenableWorker.Result toResult$default(WorkResult workResult, Data data, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: result");
        }
        if ((i & 1) != 0) {
            data = null;
        }
        return workResult.toResult(data);
    }

    /**
     * isSuccess and isFailure never both hold, and RETRY satisfies neither.
     */
    public final boolean isSuccess() {
        return this == WorkResult.SUCCESS || this == WorkResult.NO_OP;
    }

    public final boolean isFailure() {
        return this == WorkResult.FAILURE || this == WorkResult.FATAL;
    }

    WorkResult(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
