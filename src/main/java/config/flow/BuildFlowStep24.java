package config.flow;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$24", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep24 extends zg.i_2 implements dh.q_2 {

    public BuildFlowStep24(xg.d_2<? super BuildFlowStep24> continuation) {
        super(3, (xg.d_2) continuation);
    }

    @Override
    public final Object R(Object stateArg, Object eventArg, Object completionArg) {
        // The device event and the session are not used.
        Session step = (Session) stateArg;
        SessionEvent.DeviceEvent eventValue = (SessionEvent.DeviceEvent) eventArg;
        xg.d_2 completion = (xg.d_2) completionArg;
        new BuildFlowStep24(completion);
        di.l_2.N(tg.o_2.a);
        // This step always yields NoneEvent, whatever the input.
        return SessionEvent.NoneEvent.INSTANCE;
    }

    @Override
    public final Object m(Object result) {
        di.l_2.N(result);
        return SessionEvent.NoneEvent.INSTANCE;
    }
}
