package transaction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect for Event.RetryWithResult (the kernel's result, registered as the flow's Rejected event), once its reducer (RejectedResultHandler) has classified the kernel
 * result. A result the reducer kept as the outcome goes on to the backend at once as the kernel
 * reply (Event.Complete, without card data); a card that asked for a PIN is sent so (the PIN flags'
 * bit 1: isPinRequired), and the PIN entry (Event.Cancel) follows once the backend asks for the PIN
 * (NEED_PIN, bit 2, TransactionFlowStep97). Without an outcome the read is started again after the
 * retry delay, in the restart step of its result (RESTARTING_SEE_PHONE for SEE_PHONE, else
 * RESTARTING); a failure the reducer recorded for the retry stays as the cause of a later abort.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$52", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class RejectedEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public Event.RetryWithResult rejected;

    public RejectedEffect(Continuation<? super RejectedEffect> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object event, Object completion) {
        RejectedEffect effect = new RejectedEffect((Continuation<? super RejectedEffect>) (Continuation) completion);
        effect.state = (Transaction2) transaction;
        effect.rejected = (Event.RetryWithResult) event;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Transaction2 txn = this.state;
        if (txn.parent == null) {
            // The read starts again after the retry delay, in its restart step, with the tap timeout of a new read.
            return new Event.StateInput(txn.context.timeouts.retryDelay, this.rejected.result.outcome == nfc.TransactionResult.SEE_PHONE ? app.callback.PaymentState.Snapshot.Progressing.Step.RESTARTING_SEE_PHONE : app.callback.PaymentState.Snapshot.Progressing.Step.RESTARTING, txn.getFlow().getEntity() == app.payment2.Deployment.CLOUD ? txn.context.timeouts.cloudTapTimeout : txn.context.timeouts.tapTimeout);
        }
        return new Event.Complete();
    }
}
