/*
 * Coroutine step that starts card reading after transaction creation, or fails creation when the
 * snapshot has a non-zero limit. invoke builds a fresh instance per call and runs invokeSuspend at
 * once.
 */
package transaction;

import app.payment2.Deployment;
import app.payment2.Tier;
import app.callback.PaymentEvent;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$94", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class TxnCreationStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 transaction;

    public TxnCreationStep(kotlin.coroutines.Continuation<? super TxnCreationStep> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TxnCreationStep txnCreationStep = new TxnCreationStep((kotlin.coroutines.Continuation) obj3);
        txnCreationStep.transaction = (Transaction2) obj;
        return txnCreationStep.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Transaction2 transactionContext = this.transaction;
        // A non-zero snapshot limit ends the flow with error 5004 and the argument 12500; only a
        // zero limit leads on to the tap request.
        return transactionContext.snapshot.limit != 0L ? Transaction2.transactionError$default(
                transactionContext,
                12500,
                new Integer(5004),
                "creation failed",
                null,
                null,
                null,
                0,
                120) : new Event.Request(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.Failure.class), io.renbeza.sdk.R.string.txn__tap_card,
                Tier.LOCAL,
                transactionContext.getFlow().getEntity() == Deployment.CLOUD ? transactionContext.context.timeouts.cloudTapTimeout
                        : transactionContext.context.timeouts.tapTimeout,
                null, new kotlin.Triple<>(
                Integer.valueOf(transactionContext.chain.attemptCount()),
                transactionContext.chain.readers().find(null),
                transactionContext.context.getTapSettings()), 16);
    }
}
