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
 * attached the screen's activity). The card reader needs the screen's window focus: the effect first
 * waits for it (FocusWaitFlow: up to 6 tries, 250 ms apart, then the user is asked to give it; a
 * screen that is gone ends the flow). When the focused activity may run the transaction, the card
 * read starts (Event.StateInput); otherwise the activity check's failure ends the flow.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$33", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class PaymentFailureEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public int label;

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
        Object focus;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                this.label = 1;
                focus = FocusWaitFlowKt.focusWaitFlow(this.state, this);
                if (focus == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return focus;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                focus = $result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Without the focus: the screen is gone, or the user is asked to give it the focus.
        if (!(focus instanceof PaymentEvent.Request)) {
            return focus;
        }
        Event failure = TransactionFlowKt.checkActivityState(this.state);
        if (failure != null) {
            return failure;
        }
        // The consumer is already asked to tap. The read starts (STARTING) on the focused screen.
        return new Event.StateInput(0L, app.callback.PaymentState.Snapshot.Progressing.Step.STARTING, this.state.getFlow().getEntity() == app.payment2.Deployment.CLOUD ? this.state.context.timeouts.cloudTapTimeout : this.state.context.timeouts.tapTimeout);
    }
}
