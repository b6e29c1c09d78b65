/*
 * Chooses the prompt that follows a stored navigation outcome, from flags on the session. A
 * closing session gets a PIN-entry event that awaits an Indexed outcome with the PIN timeout. A
 * session with a pending renewal gets an authorization event that awaits a Verdict with the auth
 * timeout. Any other session gets an immediate automatic approval verdict. Each invoke builds a
 * fresh instance that holds only the session, ignores the navigation argument, and returns without
 * suspending.
 */
package config.flow;

import app.font.FontUtils;
import app.payment2.Tier;
import app.payment3.TerminalInfo;
import transaction2.Outcome;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$18", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class ConfigPromptStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Session L$0;

    public ConfigPromptStep(kotlin.coroutines.Continuation<? super ConfigPromptStep> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Session session = (Session) first;
        Outcome.Navigation.Stored navigation = (Outcome.Navigation.Stored) second;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) third;
        ConfigPromptStep configPromptStep = new ConfigPromptStep(continuation);
        configPromptStep.L$0 = session;
        return configPromptStep.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure.
        kotlin.ResultKt.throwOnFailure(result);
        Session session = L$0;
        Object outcome;
        // Closing is checked first, so a closing session asks for a PIN even when a renewal is
        // also pending.
        if (session.closing) {
            kotlin.reflect.KClass type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Outcome.Indexed.class);
            int cfg__enter_pin = io.renbeza.sdk.R.string.cfg__enter_pin;
            Tier tier = session.getPipeline().getTier();
            long timeout = session.holder.delays.pinTimeout;
            Long boxedTimeout = new Long(timeout);
            TerminalInfo policy = session.policy;
            outcome = new SessionEvent.ProcessingEvent(type, cfg__enter_pin, tier, boxedTimeout, policy);
        } else if (FontUtils.isPendingRenewal(session)) {
            kotlin.reflect.KClass type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Outcome.Verdict.class);
            int cfg__authorize = io.renbeza.sdk.R.string.cfg__authorize;
            Tier tier = session.getPipeline().getTier();
            long timeout = session.holder.delays.authTimeout;
            Long boxedTimeout = new Long(timeout);
            TerminalInfo policy = session.policy;
            outcome = new SessionEvent.ProcessingEvent(type, cfg__authorize, tier, boxedTimeout, policy);
        } else {
            // No prompt is needed here, so the step settles at once with an "auto" verdict set to
            // true.
            outcome = new Outcome.Verdict("auto", true);
        }
        return outcome;
    }
}
