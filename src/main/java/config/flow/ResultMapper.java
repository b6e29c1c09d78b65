/*
 * One-argument function that passes its argument, cast to Transaction2, to the stored
 * TransactionFilter together with the request task's current listener, and returns the filter's
 * Boolean.
 */
package config.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.flow2.SubTask;
import transaction2.Signal;
import transaction.Transaction2;

public final class ResultMapper extends Lambda implements Function1 {
    public final Function2<Transaction2, SubTask<Session, Signal>, Boolean> callback;
    public final SessionHandle request;

    public ResultMapper(TransactionFilter transactionFilter, SessionHandle sessionHandle) {
        super(1);
        this.callback = transactionFilter;
        this.request = sessionHandle;
    }

    @Override
    public final Object invoke(Object schema) {
        // currentListener is read on each call rather than at construction, so the filter sees the
        // listener in place when invoked.
        return this.callback.invoke((Transaction2) schema,
                this.request.task.currentListener());
    }
}
