/*
 * Step that ignores its Session and DeviceEvent and always answers with
 * SessionEvent.NoneEvent.INSTANCE. invoke returns NoneEvent without going through invokeSuspend.
 * invokeSuspend gives the same result after throwOnFailure has checked the Result it was resumed
 * with.
 */
package config.flow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$24", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep24 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public BuildFlowStep24(kotlin.coroutines.Continuation<? super BuildFlowStep24> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg, Object completionArg) {
        Session step = (Session) stateArg;
        SessionEvent.DeviceEvent eventValue = (SessionEvent.DeviceEvent) eventArg;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionArg;
        new BuildFlowStep24(completion);
        // Unit is not a failed Result, so this check always passes.
        kotlin.ResultKt.throwOnFailure(kotlin.Unit.INSTANCE);
        return SessionEvent.NoneEvent.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return SessionEvent.NoneEvent.INSTANCE;
    }
}
