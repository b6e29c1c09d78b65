/*
 * Continuation for RetryTask's suspending tick: it keeps the task in source, and on each resume it
 * stores the resumed value in result, sets the top bit of labelBits and re-enters
 * RetryTask.runAttempts with this same object.
 */
package app.core;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.util.CoroutineTimer", f = "DispatcherProvider.kt", l = 418, m = "tick")
public final class TickContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    @Override
    public final Object invokeSuspend(final Object $result) {

        result = $result;
        // Integer.MIN_VALUE is only the sign bit, so the OR keeps the lower bits; a labelBits of 1
        // becomes 0x80000001.
        labelBits |= Integer.MIN_VALUE;

        return RetryTask.runAttempts(source, this);

    }

    public int labelBits;
    public final RetryTask source;
    public RetryTask timer;
    public int index;


    public TickContinuation(RetryTask retryTask, kotlin.coroutines.Continuation<? super TickContinuation> completion){
        super((kotlin.coroutines.Continuation)completion);

        source = retryTask;
    }

}
