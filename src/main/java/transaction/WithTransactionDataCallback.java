package transaction;

import app.payment3.JobRecord;
import app.payment3.TerminalInfo;
import dh.Function2;
import eh.Lambda;
import failure.Failure;
import tg.Unit;

public final class WithTransactionDataCallback extends Lambda implements Function2<TerminalInfo, Failure, Unit> {
    public final JobRecord transaction;
    public final Function2<JobRecord, Failure, Unit> onDone;

    public WithTransactionDataCallback(JobRecord transaction, Function2<? super JobRecord, ? super Failure, Unit> onDone) {
        super(2);
        this.transaction = transaction;
        this.onDone = (Function2<JobRecord, Failure, Unit>) onDone;
    }

    @Override
    public final Unit invoke(TerminalInfo info, Failure failure) {
        JobRecord transaction = this.transaction;
        // The record is updated in place before onDone runs, even when a failure is given.
        transaction.context = info;
        this.onDone.invoke(transaction, failure);
        return Unit.INSTANCE;
    }
}
