package login.flow;

import app.sam.TokenHandle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect of LoginEvent.Finished, once AttestingReducer moved the flow to ATTESTING: asks the SAM
 * session for a token under the flow's tag and starts the session with it (LoginEvent.Started,
 * which SessionStartStep handles).
 */
public final class FinishedStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int label;
    public LoginFlow state;

    public FinishedStep(Continuation<? super FinishedStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        FinishedStep step = new FinishedStep((Continuation) p3);
        step.state = (LoginFlow) p1;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                LoginFlow flow = this.state;
                this.label = 1;
                // The token lives as long as the flow's default timeout.
                result = flow.session.getScheduler().requestToken(flow.config.tag,
                        flow.config.timeouts.defaultTimeout, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return new LoginEvent.Started((TokenHandle) result);
    }
}
