package config.flow;

import app.font.FontUtils;
import app.payment2.Tier;
import app.payment3.TerminalInfo;
import transaction2.Outcome;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$18", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class ConfigPromptStep extends zg.i_2 implements dh.q_2 {
    public Session L$0;

    public ConfigPromptStep(xg.d_2<? super ConfigPromptStep> continuation) {
        super(3, (xg.d_2) continuation);
    }

    @Override
    public final Object R(Object first, Object second, Object third) {
        Session session = (Session) first;
        Outcome.Navigation.Forward navigation = (Outcome.Navigation.Forward) second;
        xg.d_2 continuation = (xg.d_2) third;
        ConfigPromptStep configPromptStep = new ConfigPromptStep(continuation);
        configPromptStep.L$0 = session;
        return configPromptStep.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object result) {
        di.l_2.N(result);
        Session session = L$0;
        Object outcome;
        // The closing check comes first, so it wins over a pending renewal.
        if (session.closing) {
            lh.d_2 type = eh.c0_2.a(Outcome.Indexed.class);
            int cfg__enter_pin = io.renbeza.sdk.R.string.cfg__enter_pin;
            Tier tier = session.getPipeline().getTier();
            long timeout = session.holder.delays.pinTimeout;
            Long boxedTimeout = new Long(timeout);
            TerminalInfo policy = session.policy;
            outcome = new SessionEvent.ProcessingEvent(type, cfg__enter_pin, tier, boxedTimeout, policy);
        } else if (FontUtils.isPendingRenewal(session)) {
            lh.d_2 type = eh.c0_2.a(Outcome.Verdict.class);
            int cfg__authorize = io.renbeza.sdk.R.string.cfg__authorize;
            Tier tier = session.getPipeline().getTier();
            long timeout = session.holder.delays.authTimeout;
            Long boxedTimeout = new Long(timeout);
            TerminalInfo policy = session.policy;
            outcome = new SessionEvent.ProcessingEvent(type, cfg__authorize, tier, boxedTimeout, policy);
        } else {
            outcome = new Outcome.Verdict("auto", true);
        }
        return outcome;
    }
}
