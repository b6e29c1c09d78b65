/*
 * Checks the transaction's PIN state and turns the result into an Attempt event. The chain's PIN
 * checker runs on the config and flow with the tag "txn", and only the error from its pair is
 * used. An error is logged with its cause at level 5 and goes into the event with flags 0. Without
 * an error, a level-4 message is logged when the logger allows it, and the flags become 64.
 */
package transaction;

import app.error.AppError;
import app.font.FontUtils;
import app.log.DeferredLogMessage;
import app.log.LogMessage;
import app.log.RichLogger;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$39", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class TransactionLogFlow extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 transaction;

    public TransactionLogFlow(kotlin.coroutines.Continuation<? super TransactionLogFlow> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Transaction2 transaction = (Transaction2) o1;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o3;
        // A fresh instance per call holds this invocation's transaction; the second argument is
        // not used.
        TransactionLogFlow transactionLogFlow = new TransactionLogFlow(completion);
        transactionLogFlow.transaction = transaction;
        return transactionLogFlow.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Transaction2 transaction = this.transaction;
        AppError error = transaction.chain.getPinChecker().check(transaction.config, transaction.getFlow(), "txn").getSecond();
        int flags = 0;
        if (error != null) {
            transaction.logSink.logErrorWithCause(5, error.cause,
                    "__40A1519F998B4CC489B4BAA5F67165D7F5D10277DE58F542EC9C7B65FB520317DA04F7795DC6C04701B22CB050D591CC43A476915FD1BE4F0B2EF3F15FF97E1C__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    FontUtils.idOf(transaction), error);
        } else {
            RichLogger logger = transaction.logSink;
            // Checking the level first skips building the message when level 4 is not loggable,
            // and a null logger skips logging altogether.
            if (logger != null && logger.isLoggable(4)) {
                LogMessage message = logger.buildMessage(new Object[]{FontUtils.idOf(transaction)},
                        "__40A1519F998B4CC489B4BAA5F67165D7F5D10277DE58F542EC9C7B65FB520317B30EEDD22283CE6EF7C2C7304B7CC2456D7D9F38EA3355B235E2C82D783910FB__%s");
                // Deferred messages go through logDeferred and others through log; a null message
                // is dropped.
                if (message instanceof DeferredLogMessage) {
                    logger.logDeferred(4, message, logger.getTag());
                } else if (message != null) {
                    logger.log(4, message, logger.getTag());
                }
            }
            flags = 64;
        }
        // The error is null on the success path, so the event carries either 64 and no error or 0
        // and the error.
        return new Event.Attempt(flags, null, error);
    }
}
