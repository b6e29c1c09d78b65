package config.flow;

import app.connect.ReadOnlyList;
import app.flow.FlowResult;
import app.payment2.Tier;
import terminal.TerminalConfig;

import java.util.List;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$11", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep11 extends zg.i_2 implements dh.q_2 {
    public Session state;
    public SessionEvent.ConfigEvent request;

    public BuildFlowStep11(xg.d_2<? super BuildFlowStep11> completion) {
        super(3, (xg.d_2) completion);
    }

    @Override
    public final Object R(Object stateArg, Object eventArg, Object completionArg) {
        Session session = (Session) stateArg;
        SessionEvent.ConfigEvent configEvent = (SessionEvent.ConfigEvent) eventArg;
        xg.d_2 continuation = (xg.d_2) completionArg;
        BuildFlowStep11 buildFlowStep11 = new BuildFlowStep11(continuation);
        buildFlowStep11.state = session;
        buildFlowStep11.request = configEvent;
        return buildFlowStep11.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object result) {
        di.l_2.N(result);
        Session session = this.state;
        SessionEvent.ConfigEvent action = this.request;
        lh.d_2 kind = eh.c0_2.a(FlowResult.Navigation.class);
        int cfg__enter_store = io.renbeza.sdk.R.string.cfg__enter_store;
        Tier tier = session.getFlow().getTier();
        // Taken from the flow's RetryDelays; by default this is 120000 ms.
        long initialDelay = session.holder.timeouts.initialDelay;
        Long delay = new Long(initialDelay);
        TerminalConfig config = action.config;
        List tags = action.tags;
        List terminals = action.terminals;
        ReadOnlyList.Origin origin = session.origin;
        // Shared only when an origin exists and is not exclusive. A null origin gives false.
        Boolean shared = origin != null && !origin.exclusive;
        tg.h_2 terminalsAndShared = new tg.h_2<>(terminals, shared);
        // Content is a triple of config, tags and a pair of terminals and the shared flag.
        tg.l_2 content = new tg.l_2<>(config, tags, terminalsAndShared);
        return new SessionEvent.ProcessingEvent(kind, cfg__enter_store, tier, delay, content);
    }
}
