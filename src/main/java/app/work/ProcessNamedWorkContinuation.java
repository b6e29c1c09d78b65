/*
 * Keeps WorkRunner.runWork's local state across a suspension: the scheduler, work name and item,
 * with labelState marking the resume point.
 */
package app.work;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.work.WorkSchedulerImpl", f = "WorkScheduler.kt", l = 933, m = "process")
public final class ProcessNamedWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int labelState;
    public WorkRunner scheduler;

    public final WorkRunner this$0;
    public String workName;
    public WorkerBase workItem;

    public ProcessNamedWorkContinuation(WorkRunner workScheduler, kotlin.coroutines.Continuation<? super ProcessNamedWorkContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = workScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit is the Kotlin coroutine convention by which runWork recognises a resumed
        // call, which is why its other arguments can be null.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.runWork(null, null, this);
    }
}
