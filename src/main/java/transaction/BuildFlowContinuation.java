/*
 * Finishes a transaction as a coroutine step. It fetches terminal report details for cloud
 * deployments, finalizes the transaction through the flow's owner, and logs the outcome. It
 * returns a Finished event that carries the final state. invoke binds the transaction to a fresh
 * instance and runs invokeSuspend at once, and that body has no suspension point.
 */
package transaction;

import app.log.LogMessage;
import app.log.RichLogger;
import app.logging.LogEntry;
import app.payment2.Deployment;
import app.payment3.ReportParams;
import transaction.Event.Finished;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$85", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set by invoke before invokeSuspend reads it; each call builds its own instance, so separate
    // calls do not share this field.
    public Transaction2 txn;

    public BuildFlowContinuation(Continuation<? super BuildFlowContinuation> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The second argument is unused; only the transaction and the continuation are taken.
        Transaction2 transactionContext = (Transaction2) p1;
        Continuation continuation = (Continuation) p3;
        BuildFlowContinuation buildFlowContinuation = new BuildFlowContinuation(continuation);
        buildFlowContinuation.txn = transactionContext;
        return buildFlowContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed result holds a failure, before any work runs.
        ResultKt.throwOnFailure(obj);
        Transaction2 transactionContext = this.txn;
        TransactionFlow transactionFlow = transactionContext.context;
        // The report record is fetched before finalizing and only for cloud deployments; elsewhere
        // it stays null, and the log step below is skipped.
        ReportParams reportParams = transactionFlow.deployment == Deployment.CLOUD
                ? transactionFlow.owner.getTerminalRecord(transactionContext)
                : null;
        TransactionState transactionState = transactionContext.context.owner.finalizeTransaction(transactionContext, null, null, null, null);
        RichLogger logger = transactionContext.logSink;
        // Logs at level 4 only when a logger exists, report params were found and that level is
        // enabled; a built entry that is not a LogMessage is logged as a plain value, and a null
        // entry is dropped.
        if (logger != null && reportParams != null && logger.isLoggable(4)) {
            Object[] formatArgs = {transactionState.getTransactionId(), reportParams, transactionContext};
            LogEntry raw = logger.buildMessage(formatArgs, "__40A1519F998B4CC489B4BAA5F67165D7041B1BE97E8FC8DD660B45B36E8956FF544ABCAD26825AC76EC1A9398F1398E5__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (raw instanceof LogMessage) {
                logger.logRecord(4, (LogMessage) raw, logger.getPrefix());
            } else if (raw != null) {
                logger.logValue(4, raw, logger.getPrefix());
            }
        }
        return new Finished(transactionState);
    }
}
