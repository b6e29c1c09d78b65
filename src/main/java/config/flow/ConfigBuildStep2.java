/*
 * Turns a BitmaskEvent into a FlagEvent as a Kotlin suspend lambda. Each call to invoke makes a
 * new step, stores the session in state and runs invokeSuspend at once, which returns without
 * suspending.
 */
package config.flow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$43", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class ConfigBuildStep2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public Session state;

    public ConfigBuildStep2(kotlin.coroutines.Continuation<? super ConfigBuildStep2> cv) {
        super(3, (kotlin.coroutines.Continuation) cv);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object cv) {
        Session session = (Session) o1;
        SessionEvent.BitmaskEvent event = (SessionEvent.BitmaskEvent) o2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) cv;
        ConfigBuildStep2 step = new ConfigBuildStep2(continuation);
        step.state = session;
        return step.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = state;
        int flags = session.config.mode;
        // Only the session's config.mode is read. A mode with both 0x02 and 0x20 set, such as 0x22
        // or 0x23, gives a FlagEvent built from scheduler, policy and mode; 0x20 alone gives null.
        return (flags != 0 && (flags & 0x22) == 34 ? 1 : 0) != 0 ? new SessionEvent.FlagEvent(session.scheduler, session.policy, flags) : null;
    }
}
