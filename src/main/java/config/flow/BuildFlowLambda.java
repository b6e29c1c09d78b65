/*
 * Suspend lambda that takes a Session plus two other arguments, of which only the session is kept.
 * It builds limits on the session's state holder and then returns an AccountEvent. invoke creates
 * a new instance per call, stores the session and runs invokeSuspend directly, and the body has no
 * suspension points.
 */
package config.flow;

import app.payment3.OperatorImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$4", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Session session;

    public BuildFlowLambda(kotlin.coroutines.Continuation<? super BuildFlowLambda> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final Session session = (Session) p1;
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        final BuildFlowLambda configKt$buildFlow$4 = new BuildFlowLambda(continuation);
        configKt$buildFlow$4.session = session;
        return configKt$buildFlow$4.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the resumed value is a failure result.
        kotlin.ResultKt.throwOnFailure(o);
        final Session session = this.session;
        // This runs on every call, before the terminal choice, whether or not the operator is
        // reused.
        session.holder.stateHolder.buildLimits(session);
        final OperatorImpl wrapper = session.wrapper;
        // A present, unused operator goes into the event as it is; a null or already used operator
        // is replaced by a terminal built from the state holder.
        return new SessionEvent.AccountEvent((wrapper == null || wrapper.used) ? session.holder.stateHolder.buildTerminal(session) : wrapper);
    }
}
