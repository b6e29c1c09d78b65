package login.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.DelayKt;

/**
 * Effect of LoginEvent.CredentialsRequest: the flow now waits for the user's input. A request with
 * a timeout (the unlock token) ends the flow with "Login timed out" once the timeout has passed
 * without an answer; a request without one waits as long as the flow lives.
 */
public final class CredentialsStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int label;
    public LoginFlow state;
    public LoginEvent.CredentialsRequest request;

    public CredentialsStep(Continuation<? super CredentialsStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        CredentialsStep step = new CredentialsStep((Continuation) p3);
        step.state = (LoginFlow) p1;
        step.request = (LoginEvent.CredentialsRequest) p2;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                Long timeout = this.request.pending.ticket;
                if (timeout == null) {
                    return null;
                }
                this.label = 1;
                if (DelayKt.delay(timeout.longValue(), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Mask 59 gives code 10000 with only the message.
        return LoginFlow.failure$default(this.state, 0, null, "timed out", null, null, null, 59);
    }
}
