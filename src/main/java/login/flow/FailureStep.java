package login.flow;

import app.error.AppError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect of LoginEvent.Failure, after ActivationReducer checked the terminal's activation: an
 * activation error ends the flow with that error; otherwise the login starts with the first
 * credentials request of the flow's operations.
 */
public final class FailureStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoginFlow state;

    public FailureStep(Continuation<? super FailureStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        FailureStep step = new FailureStep((Continuation) p3);
        step.state = (LoginFlow) p1;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LoginFlow flow = this.state;
        AppError error = flow.error;
        if (error != null) {
            return new LoginEvent.ErrorResult(error);
        }
        return flow.config.operations.initialState(flow);
    }
}
