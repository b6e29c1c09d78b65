/*
 * Bound function reference to RetryTask's tick: the constructor stores the task as receiver
 * together with tick's name and signature, and invoke passes that receiver and the given
 * continuation to RetryTask.runAttempts.
 */
package app.core;


public final class TickBinding extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

    public TickBinding(RetryTask runner){
        super(1, runner, RetryTask.class, "tick",
                "tick(Lkotlin/coroutines/kotlin.coroutines.Continuation;)Ljava/lang/Object;",0
        );
    }

    @Override
    public final Object invoke(Object continuation){

        // The receiver must be a RetryTask and the argument a kotlin.coroutines.Continuation.
        return RetryTask.runAttempts((RetryTask) receiver, (kotlin.coroutines.Continuation) continuation);

    }

}
