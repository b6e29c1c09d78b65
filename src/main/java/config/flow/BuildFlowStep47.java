package config.flow;

import transaction2.Abort;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$47", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep47 extends zg.i_2 implements dh.q_2 {
    public Session state;
    public Abort action;

    public BuildFlowStep47(xg.d_2<? super BuildFlowStep47> completion) {
        super(3, (xg.d_2) completion);
    }

    @Override
    public final Object R(Object stateArg, Object eventArg, Object completionArg) {
        Session session = (Session) stateArg;
        Abort abort = (Abort) eventArg;
        xg.d_2 continuation = (xg.d_2) completionArg;
        BuildFlowStep47 buildFlowStep47 = new BuildFlowStep47(continuation);
        buildFlowStep47.state = session;
        buildFlowStep47.action = abort;
        return buildFlowStep47.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object result) {
        di.l_2.N(result);
        Session session = this.state;
        Abort abort = this.action;
        Object failure = session.getFailure();

        // A failure already recorded on the session takes precedence over the abort reason, so the
        // earlier cause is reported.
        return new SessionEvent.SdkRequestEvent(failure == null ? abort.reason : failure, null, null, 6);
    }
}
