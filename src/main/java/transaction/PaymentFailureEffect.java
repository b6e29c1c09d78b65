package transaction;

import app.callback.PaymentEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect for PaymentEvent.Failure, sent by the tap screen once it shows (its reducer StateCopier has
 * attached the screen's activity). When the activity may run the transaction, the card read starts
 * at once (Event.StateInput); otherwise the activity check's failure ends the flow.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$33", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class PaymentFailureEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public PaymentEvent.Failure attached;

    public PaymentFailureEffect(Continuation<? super PaymentFailureEffect> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object attached, Object completion) {
        PaymentFailureEffect effect = new PaymentFailureEffect((Continuation<? super PaymentFailureEffect>) (Continuation) completion);
        effect.state = (Transaction2) transaction;
        effect.attached = (PaymentEvent.Failure) attached;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Event failure = TransactionFlowKt.checkActivityState(this.state);
        if (failure != null) {
            return failure;
        }
        // No delay: the consumer is already asked to tap. The read starts (STARTING) on the attached screen.
        return new Event.StateInput(0L, app.callback.PaymentState.Snapshot.Progressing.Step.STARTING, this.state.getFlow().getEntity() == app.payment2.Deployment.CLOUD ? this.state.context.timeouts.cloudTapTimeout : this.state.context.timeouts.tapTimeout);
    }
}
