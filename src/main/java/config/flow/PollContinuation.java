package config.flow;

@zg.e_2(c = "io.renbeza.sdk.internal.config.ConfigFlowKt", f = "ConfigFlow.kt", l = {767, 772}, m = "poll")
public final class PollContinuation extends zg.c_2 {
    public Session L$0;
    public Object result;
    public int label;

    public PollContinuation(xg.d_2<? super PollContinuation> completion) {
        super((xg.d_2) completion);
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ConfigFlowKt.poll(null, null, this);
    }
}
