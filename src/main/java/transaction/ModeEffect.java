package transaction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect for Event.Mode, once its reducer (ModeReducer) has set the processing mode. Mode 0 hands
 * the transaction back to the kernel, so the card read starts again; in any other mode (1: card
 * selection) the step of that mode drives the flow and no event follows.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$76", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ModeEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public Event.Mode mode;

    public ModeEffect(Continuation<? super ModeEffect> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object event, Object completion) {
        ModeEffect effect = new ModeEffect((Continuation<? super ModeEffect>) (Continuation) completion);
        effect.state = (Transaction2) transaction;
        effect.mode = (Event.Mode) event;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        if (this.mode.value != 0) {
            return null;
        }
        return new Event.StateInput(0L, app.callback.PaymentState.Snapshot.Progressing.Step.STARTING, this.state.getFlow().getEntity() == app.payment2.Deployment.CLOUD ? this.state.context.timeouts.cloudTapTimeout : this.state.context.timeouts.tapTimeout);
    }
}
