package app.core;

import dh.Function1;
import eh.FunctionReference;
import xg.Continuation;

/**
 * Bound reference to RetryTask.tick. Invoking it with a Continuation runs runAttempts on the bound
 * task.
 */
public final class TickFunction extends FunctionReference implements Function1 {

    public TickFunction(Object runnable){
        super(1, runnable, RetryTask.class, "tick",
                "tick(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",0
        );
    }

    @Override
    public final Object invoke(Object continuation){
        // The receiver must be a RetryTask and the argument a Continuation, or the casts throw.
        return RetryTask.runAttempts((RetryTask) receiver, (Continuation) continuation);
    }
}
