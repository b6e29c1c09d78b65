/*
 * Handles a Retry event as a suspend step. invoke builds a fresh step bound to the continuation
 * and the current LoginFlow, then runs invokeSuspend at once. The step asks the operations for
 * user info, then loads the session and wraps it in a Success event, the event type that
 * SuccessReducer reduces.
 */
package login.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.example.sdk.internal.login.LoginFlowKt$buildFlow$20", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class CompletionStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoginFlow state;

    public CompletionStep(Continuation<? super CompletionStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LoginFlow loginFlow = (LoginFlow) p1;
        LoginEvent.Retry retry = (LoginEvent.Retry) p2;
        Continuation continuation = (Continuation) p3;
        CompletionStep completionStep = new CompletionStep(continuation);
        completionStep.state = loginFlow;
        return completionStep.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the step was resumed with a failure; otherwise the Unit passed in by invoke
        // is ignored.
        ResultKt.throwOnFailure(obj);
        LoginFlow $this$handler = this.state;
        // The user info result is not kept; only the call itself happens, and it happens before
        // the session load.
        $this$handler.config.operations.getUserInfo($this$handler);
        return new LoginEvent.Success($this$handler.config.operations.loadSession($this$handler));
    }
}
