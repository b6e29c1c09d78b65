package transaction;

import app.parser.ResponseMappers;
import dh.Function3;
import di.ResultKt;
import tg.Unit;
import xg.Continuation;
import zg.DebugMetadata;
import zg.SuspendLambda;

/**
 * Flow step that picks the next event from online capability alone.
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$55", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ResolveFlowStep extends SuspendLambda implements Function3 {
    public Transaction2 txContext;

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        ResolveFlowStep suspendLambda = new ResolveFlowStep((Continuation) c);
        suspendLambda.txContext = (Transaction2) a;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    public ResolveFlowStep(Continuation<? super ResolveFlowStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Online-capable transactions continue with a Pong; all others get a Reply built with both
        // fields null.
        return ResponseMappers.isOnlineCapable(this.txContext) == true ? new Event.Pong() : new Event.Reply( null,  null, 3);
    }
}
