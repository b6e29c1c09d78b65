/*
 * Suspend step that chooses between continuing online and completing: an online-capable
 * transaction yields a Pong event, any other yields a Complete event. invoke creates a fresh
 * instance holding the transaction and runs it at once without suspending.
 */
package transaction;

import app.parser.ResponseMappers;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$55", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ResolveFlowStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 txContext;

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        ResolveFlowStep suspendLambda = new ResolveFlowStep((kotlin.coroutines.Continuation) c);
        suspendLambda.txContext = (Transaction2) a;
        return suspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public ResolveFlowStep(kotlin.coroutines.Continuation<? super ResolveFlowStep> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The check is compared with true, so only a true answer leads to Pong; the Complete event
        // gets only null arguments.
        return ResponseMappers.isOnlineCapable(this.txContext) == true ? new Event.Pong() : new Event.Complete( null,  null, 3);
    }
}
