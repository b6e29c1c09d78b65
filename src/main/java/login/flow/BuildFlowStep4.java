package login.flow;

/**
 * Coroutine step that handles a Cancelled event by restarting the login from the configured
 * initial event.
 */
@zg.e_2(c = "io.renbeza.sdk.internal.login.LoginFlowKt$buildFlow$4", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep4 extends zg.i_2 implements dh.q_2 {
    public LoginFlow flow;

    public BuildFlowStep4(xg.d_2<? super BuildFlowStep4> continuation) {
        super(3, (xg.d_2) continuation);
    }

    @Override
    public final Object R(Object obj, Object obj2, Object obj3) {
        LoginFlow loginFlow = (LoginFlow) obj;
        LoginEvent.Cancelled cancelled = (LoginEvent.Cancelled) obj2;
        xg.d_2 continuation = (xg.d_2) obj3;
        BuildFlowStep4 buildFlowStep4 = new BuildFlowStep4(continuation);
        buildFlowStep4.flow = loginFlow;
        return buildFlowStep4.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object obj) {
        di.l_2.N(obj);
        LoginFlow loginFlow = this.flow;
        // The cancel event itself is not used. The flow is restarted from whatever event its
        // configured operations return as the initial state.
        return loginFlow.config.operations.initialState(loginFlow);
    }
}
