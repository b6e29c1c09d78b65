/*
 * Callback that stores the received terminal info in the captured record's context and then
 * forwards the record and failure to onDone.
 */
package transaction;

import app.payment3.JobRecord;
import app.payment3.TerminalInfo;
import failure.Failure;

public final class WithTransactionDataCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<TerminalInfo, Failure, kotlin.Unit> {
    public final JobRecord transaction;
    public final kotlin.jvm.functions.Function2<JobRecord, Failure, kotlin.Unit> onDone;

    public WithTransactionDataCallback(JobRecord transaction, kotlin.jvm.functions.Function2<? super JobRecord, ? super Failure, kotlin.Unit> onDone) {
        super(2);
        this.transaction = transaction;
        this.onDone = (kotlin.jvm.functions.Function2<JobRecord, Failure, kotlin.Unit>) onDone;
    }

    @Override
    public final kotlin.Unit invoke(TerminalInfo info, Failure failure) {
        JobRecord transaction = this.transaction;
        // Assigned before onDone runs, even when info is null or a failure is given, so the
        // previous context is always overwritten.
        transaction.context = info;
        // The captured record itself is passed on, so onDone sees the updated context.
        this.onDone.invoke(transaction, failure);
        return kotlin.Unit.INSTANCE;
    }
}
