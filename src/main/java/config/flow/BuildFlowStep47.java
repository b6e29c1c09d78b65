/*
 * Turns an Abort into an SdkRequestEvent for the session. A failure already recorded on the
 * session takes priority, and the abort's reason is used only when the session has none, so an
 * abort never replaces an earlier failure. invoke copies the Session and the Abort into a fresh
 * instance before invokeSuspend reads them.
 */
package config.flow;

import transaction2.Abort;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$47", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep47 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Session state;
    public Abort action;

    public BuildFlowStep47(kotlin.coroutines.Continuation<? super BuildFlowStep47> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg, Object completionArg) {
        Session session = (Session) stateArg;
        Abort abort = (Abort) eventArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completionArg;
        BuildFlowStep47 buildFlowStep47 = new BuildFlowStep47(continuation);
        buildFlowStep47.state = session;
        buildFlowStep47.action = abort;
        return buildFlowStep47.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = this.state;
        Abort abort = this.action;
        Object failure = session.getFailure();

        return new SessionEvent.SdkRequestEvent(failure == null ? abort.reason : failure, null, null, 6);
    }
}
