package app.device.check;

/**
 * On each timer tick, refreshes the runtime through update(null) and returns false. Every
 * invocation gets a new action instance.
 */
@zg.e_2(c = "io.renbeza.sdk.internal.runtime.RuntimeKt$monitor$1$timer$1", f = "Runtime.kt", l = {}, m = "invokeSuspend")
public final class MonitorTimerAction extends zg.i_2 implements dh.q_2 {
    public final RuntimeMonitor runtime;

    public MonitorTimerAction(RuntimeMonitor runtime, xg.d_2<? super MonitorTimerAction> $completion) {
        super(3, (xg.d_2) $completion);
        this.runtime = runtime;
    }

    @Override
    public final Object R(Object value, Object other, Object $completion) {
        return new MonitorTimerAction(runtime, (xg.d_2) $completion).m(tg.o_2.a);
    }

    @Override
    public final Object m(Object $result) {
        di.l_2.N($result);
        runtime.update(null);
        return Boolean.FALSE;
    }

}
