/*
 * Keeps the state of the suspending poll between resumptions: the session, the latest result and a
 * label.
 */
package config.flow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt", f = "ConfigFlow.kt", l = {767, 772}, m = "poll")
public final class PollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Session L$0;
    public Object result;
    public int label;

    public PollContinuation(kotlin.coroutines.Continuation<? super PollContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks the call as a resumption, so poll can reuse this
        // object rather than build a new one.
        this.label |= 0x80000000;
        // The arguments are null because poll reads what it needs from this continuation.
        return ConfigFlowKt.poll(null, null, this);
    }
}
