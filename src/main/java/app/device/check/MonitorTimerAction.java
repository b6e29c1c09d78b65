/*
 * Tick action that RuntimeMonitor's RetryTask runs on each interval. invoke ignores its first two
 * arguments, builds a fresh instance carrying the given continuation, and runs its body straight
 * away.
 */
package app.device.check;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.runtime.RuntimeKt$monitor$1$timer$1", f = "Runtime.kt", l = {}, m = "invokeSuspend")
public final class MonitorTimerAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final RuntimeMonitor runtime;

    public MonitorTimerAction(RuntimeMonitor runtime, kotlin.coroutines.Continuation<? super MonitorTimerAction> $completion) {
        super(3, (kotlin.coroutines.Continuation) $completion);
        this.runtime = runtime;
    }

    @Override
    public final Object invoke(Object value, Object other, Object $completion) {
        return new MonitorTimerAction(runtime, (kotlin.coroutines.Continuation) $completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // refresh happens.
        kotlin.ResultKt.throwOnFailure($result);
        runtime.refresh(null);
        // Whenever the body completes, the timer receives false.
        return Boolean.FALSE;
    }

}
