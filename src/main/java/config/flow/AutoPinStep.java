package config.flow;

import transaction2.Outcome;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$20", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class AutoPinStep extends zg.i_2 implements dh.q_2 {

    public Session s;

    public AutoPinStep(xg.d_2<? super AutoPinStep> continuation) {
        super(3, (xg.d_2) continuation);
    }

    // Builds a fresh step bound to the session on every call and runs it at once; p1 is not used.
    @Override
    public final Object R(Object  p0, Object  p1, Object  p2) {
        Session s = (Session) p0;
        xg.d_2 continuation = (xg.d_2) p2;
        AutoPinStep autoPinStep = new AutoPinStep(continuation);
        autoPinStep.s = (Session) s;

        return autoPinStep.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object result) {
        di.l_2.N(result);

        // Zero counts as a limit, so only a negative timeout gives a false verdict; a null
        // timeoutMs throws on unboxing.
        boolean hasLimit = s.timeoutMs.intValue() >= 0;
        if (hasLimit) {
            return new Outcome.Verdict("auto after pin", true);
        }

        return new Outcome.Verdict("auto after pin", false);
    }

}
