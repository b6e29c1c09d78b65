package app.core;


/**
 * Bound reference to RetryTask.tick. Invoking it with a kotlin.coroutines.Continuation runs runAttempts on the bound
 * task.
 */
public final class TickFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

    public TickFunction(Object runnable){
        super(1, runnable, RetryTask.class, "tick",
                "tick(Lkotlin/coroutines/kotlin.coroutines.Continuation;)Ljava/lang/Object;",0
        );
    }

    @Override
    public final Object invoke(Object continuation){
        // The receiver must be a RetryTask and the argument a kotlin.coroutines.Continuation, or the casts throw.
        return RetryTask.runAttempts((RetryTask) receiver, (kotlin.coroutines.Continuation) continuation);
    }
}
