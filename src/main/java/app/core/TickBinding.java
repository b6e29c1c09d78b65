package app.core;

import dh.Function1;
import eh.FunctionReference;
import xg.Continuation;

/**
 * Bound reference to RetryTask.tick. Invoking it runs runAttempts on the bound runner.
 */
public final class TickBinding extends FunctionReference implements Function1 {

    public TickBinding(RetryTask runner){
        super(1, runner, RetryTask.class, "tick",
                "tick(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",0
        );
    }

    @Override
    public final Object invoke(Object continuation){

        // The receiver must be a RetryTask and the argument a Continuation.
        return RetryTask.runAttempts((RetryTask) receiver, (Continuation) continuation);

    }

}
