/*
 * Answers a login cancellation with the initial event from the flow's configured operations, as a
 * three-argument suspend lambda. invoke builds a fresh instance for each call, stores the
 * LoginFlow in it and runs the body at once with Unit, so the body never suspends and returns the
 * event directly.
 */
package login.flow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.login.LoginFlowKt$buildFlow$4", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep4 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public LoginFlow flow;

    public BuildFlowStep4(kotlin.coroutines.Continuation<? super BuildFlowStep4> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LoginFlow loginFlow = (LoginFlow) obj;
        LoginEvent.Cancelled cancelled = (LoginEvent.Cancelled) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        BuildFlowStep4 buildFlowStep4 = new BuildFlowStep4(continuation);
        buildFlowStep4.flow = loginFlow;
        return buildFlowStep4.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LoginFlow loginFlow = this.flow;
        // The result is whatever LoginOperations.initialState returns; LoginServiceImpl's version
        // is a CredentialsRequest awaiting a CharsProblem.
        return loginFlow.config.operations.initialState(loginFlow);
    }
}
