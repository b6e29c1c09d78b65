/*
 * Suspendable flow step that, for a session and a NoneEvent, picks the next event based on the
 * cache that the session's state holder builds. invoke creates a fresh step for each call, stores
 * the session in state and runs invokeSuspend at once. invokeSuspend never suspends and simply
 * returns the chosen event. A built cache becomes an SdkEvent. With no cache, priority 3 or higher
 * yields an error event, and lower priorities continue with a processing event.
 */
package config.flow;

import app.error.AppErrorBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.payment2.Tier;
import app.payment3.TerminalInfo;
import transaction2.Outcome;

@DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$27", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class ConfigFlowResultStep
extends SuspendLambda
implements Function3<Object, Object, Object, Object> {
    // invoke sets this before invokeSuspend reads it. Each call works on its own step object, so
    // no two calls share this field.
    public Session state;

    public ConfigFlowResultStep(Continuation<? super ConfigFlowResultStep> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Session session = (Session) o1;
        SessionEvent.NoneEvent noneEvent = (SessionEvent.NoneEvent) o2;
        Continuation continuation = (Continuation) o3;
        ConfigFlowResultStep step = new ConfigFlowResultStep(continuation);
        step.state = session;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failure carried by the resumed result is rethrown before work starts.
        kotlin.ResultKt.throwOnFailure(result);
        Session session = this.state;
        ExpiringConfig config = session.holder.stateHolder.buildCache(session);
        SessionEvent event;
        // A non-null cache ends the step as an SdkEvent carrying that cache.
        if (config != null) {
            event = new SessionEvent.SdkEvent(config);
        } else if (session.priority >= 3) {
            AppErrorBuilder builder = session.createConfigBuilder();
            builder.code = new Integer(11310);
            builder.setDetailedCode(new Integer(6050), false);
            event = ConfigFlowKt.toErrorEvent(builder);
        } else {
            // Below priority 3, the flow goes on with a processing event carrying the
            // cfg__invalid_pin string, the tier, the PIN prompt's timeout and the policy.
            KClass kClass = Reflection.getOrCreateKotlinClass(Outcome.Indexed.class);
            int cfgInvalidPin = io.renbeza.sdk.R.string.cfg__invalid_pin;
            Tier tier = session.getFlow().getTier();
            long id = session.holder.delays.pinTimeout;
            // The PIN prompt timeout comes from holder.delays and is boxed because the event takes
            // a Long.
            Long boxedId = new Long(id);
            TerminalInfo policy = session.policy;
            event = new SessionEvent.ProcessingEvent(kClass, cfgInvalidPin, tier, boxedId, policy);
        }
        return event;
    }
}
