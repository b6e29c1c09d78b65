/*
 * Runs the reset as a suspend lambda: invoke builds a fresh instance for each call, stores the
 * transaction and event on it, and runs invokeSuspend at once, which resets the owner of the
 * transaction's flow context and returns null.
 */
package transaction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect for Event.Reset: the transaction host drops its current card session (the kernel
 * task is reset) while the flow itself goes on. No event follows.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$98", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ResetEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public Event.Reset reset;

    public ResetEffect(Continuation<? super ResetEffect> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object event, Object completion) {
        // Each call gets a new instance with its own state and reset fields, so the fields of the
        // instance invoke is called on stay unset.
        ResetEffect effect = new ResetEffect((Continuation<? super ResetEffect>) (Continuation) completion);
        effect.state = (Transaction2) transaction;
        effect.reset = (Event.Reset) event;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result that is passed in is rethrown before any reset happens.
        ResultKt.throwOnFailure($result);
        this.state.context.owner.reset();
        return null;
    }
}
