package app.core;

import xg.Continuation;
import zg.ContinuationImpl;
import zg.DebugMetadata;

@DebugMetadata(c = "io.renbeza.sdk.internal.util.CoroutineTimer", f = "DispatcherProvider.kt", l = 418, m = "tick")
public final class TickContinuation extends ContinuationImpl {

    public Object result;

    @Override
    public final Object invokeSuspend(final Object $result) {

        result = $result;
        // Setting the sign bit marks this call as a resumption, so runAttempts continues from the
        // stored state instead of starting anew.
        labelBits |= Integer.MIN_VALUE;

        return RetryTask.runAttempts(source, this);

    }

    public int labelBits;
    public final RetryTask source;
    public RetryTask timer;
    public int index;


    public TickContinuation(RetryTask retryTask, Continuation<? super TickContinuation> completion){
        super((Continuation)completion);

        source = retryTask;
    }

}
