package app.work;

@zg.e_2(c = "io.renbeza.sdk.internal.work.WorkSchedulerImpl", f = "WorkScheduler.kt", l = 1031, m = "process")
public final class ProcessTimedWorkContinuation extends zg.c_2 {
    public boolean expedited;
    public Object input;
    public int labelState;
    public WorkRunner scheduler;

    public final WorkRunner this$0;
    public long timestamp;
    public WorkerBase workItem;

    public ProcessTimedWorkContinuation(WorkRunner workScheduler, xg.d_2<? super ProcessTimedWorkContinuation> continuation) {
        super((xg.d_2) continuation);
        this.this$0 = workScheduler;
    }

    @Override
    public final Object m(Object obj) {
        this.input = obj;
        this.labelState |= Integer.MIN_VALUE;
        // Sets the top bit of labelState and then re-enters startWork with this object, passing
        // null as the first argument.
        return this.this$0.startWork(null, this);
    }
}
