package config.flow;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$43", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class ConfigBuildStep2 extends zg.i_2 implements dh.q_2 {

    public Session state;

    public ConfigBuildStep2(xg.d_2<? super ConfigBuildStep2> cv) {
        super(3, (xg.d_2) cv);
    }

    @Override
    public final Object R(Object o1, Object o2, Object cv) {
        Session session = (Session) o1;
        SessionEvent.BitmaskEvent event = (SessionEvent.BitmaskEvent) o2;
        xg.d_2 continuation = (xg.d_2) cv;
        ConfigBuildStep2 step = new ConfigBuildStep2(continuation);
        step.state = session;
        return step.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object result) {
        di.l_2.N(result);
        Session session = state;
        int flags = session.overview.flags;
        // A FlagEvent is emitted only when both bits of 0x22 (0x20 and 0x02) are set. For example,
        // 0x23 passes and 0x20 gives null.
        return (flags != 0 && (flags & 0x22) == 34 ? 1 : 0) != 0 ? new SessionEvent.FlagEvent(session.request, session.terminal, flags) : null;
    }
}
