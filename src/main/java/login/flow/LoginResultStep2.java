/*
 * Suspend step that turns the current login flow and a default abortion into an error event. It
 * prefers a failure stored on the flow and falls back to the abortion's reason.
 */
package login.flow;

import kotlin.jvm.functions.Function3;
import failure.Failure;
import payment.flow.Abortion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "io.renbeza.sdk.internal.login.LoginFlowKt$buildFlow$23", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class LoginResultStep2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoginFlow state;
    public Abortion defaultError;

    public LoginResultStep2(Continuation<? super LoginResultStep2> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each call builds a fresh instance and stores both arguments in its fields, so concurrent
        // invocations never share state.
        LoginResultStep2 step2 = new LoginResultStep2((Continuation) p3);
        step2.state = (LoginFlow) p1;
        step2.defaultError = (Abortion) p2;
        return step2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the fields are read.
        kotlin.ResultKt.throwOnFailure(result);
        LoginFlow state = this.state;
        Abortion error = this.defaultError;
        Failure failure2 = state.getFailure2();
        // With no failure on the flow, the abortion's reason is used; the step always returns an
        // ErrorResult.
        if (failure2 != null) {
            return new LoginEvent.ErrorResult(failure2);
        } else {
            return new LoginEvent.ErrorResult(error.reason);
        }
    }
}
