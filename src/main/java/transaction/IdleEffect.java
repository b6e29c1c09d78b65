package transaction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect for Event.Idle: the flow has nothing left to do until the next event, so the card reader
 * is switched inactive (reader mode 0) meanwhile. No event follows.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$53", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class IdleEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public Event.Idle idle;

    public IdleEffect(Continuation<? super IdleEffect> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object event, Object completion) {
        IdleEffect effect = new IdleEffect((Continuation<? super IdleEffect>) (Continuation) completion);
        effect.state = (Transaction2) transaction;
        effect.idle = (Event.Idle) event;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        TransactionFlowKt.updateProgress(this.state, 0);
        return null;
    }
}
