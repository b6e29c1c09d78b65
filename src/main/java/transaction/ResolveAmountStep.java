/*
 * Suspend step that reads the transaction and picks the next flow event for the amount stage, or
 * returns an error transaction. It never suspends: invoke builds a fresh instance per call, stores
 * the transaction and runs invokeSuspend at once.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.parser.ResponseMappers;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$79", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ResolveAmountStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 txContext;

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // A new instance per call keeps separate invocations from sharing txContext; the second
        // argument is ignored.
        ResolveAmountStep suspendLambda = new ResolveAmountStep((kotlin.coroutines.Continuation) c);
        suspendLambda.txContext = (Transaction2) a;
        return suspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public ResolveAmountStep(kotlin.coroutines.Continuation<? super ResolveAmountStep> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed result, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        Transaction2 transaction = this.txContext;
        // An existing error detail, or a primary flag with no session region (including no session
        // at all), ends with error 5025 "options failure".
        if (transaction.errorDetail != null || ((transaction.session != null ? transaction.session.region : null) == null && ResponseMappers.hasPrimaryFlag(transaction))) {
            return Transaction2.transactionError(transaction, 0, new Integer(5025), "options failure",  null,  null,  null, 0, 121);
        } else {
            // Checked in order: the primary flag requests a final Purchase amount from the app,
            // with local or remote processing status taken from settings; otherwise the secondary
            // flag with a summary present yields an Amount event from the current or base amount;
            // every other case completes.
            return ResponseMappers.hasPrimaryFlag(transaction) == true ? new Event.Request(new PaymentState.Snapshot.Awaiting(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.Purchase.class), io.renbeza.sdk.R.string.txn__enter_final_amount,  null,  null, ResponseMappers.getSettings(transaction).getLocal() ? PaymentState.Status.PROCESSING_APP_LOCAL : PaymentState.Status.PROCESSING_APP_REMOTE),  null) : (ResponseMappers.hasSecondaryFlag(transaction) != true || transaction.summary == null ? new Event.Complete( null,  null, 3) : (Object) new Event.Amount(ResponseMappers.getCurrentOrBase(transaction)));
        }
    }
}
