package app.work;

import androidx.work.WorkerParameters;

import app.payment3.Revision;

@zg.e_2(c = "io.renbeza.sdk.internal.work.WorkSchedulerImpl", f = "WorkScheduler.kt", l = 870, m = "process")
public final class ProcessWorkContinuation extends zg.c_2 {
    public Object input;
    public int labelState;
    public WorkRunner scheduler;

    public final WorkRunner this$0;
    public WorkerParameters params;
    public Revision workSpec;
    public String workName;

    public ProcessWorkContinuation(WorkRunner workScheduler, xg.d_2<? super ProcessWorkContinuation> continuation) {
        super((xg.d_2) continuation);
        this.this$0 = workScheduler;
    }

    @Override
    public final Object m(Object obj) {
        this.input = obj;
        // Sets the top bit of labelState and then re-enters runWork with this object, passing null
        // in place of the work parameters.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.runWork(null, this);
    }
}
