/*
 * Keeps WorkRunner.startWork's local state across a suspension: scheduler, work item, timestamp
 * and expedited flag, with labelState marking the resume point.
 */
package app.work;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.work.WorkSchedulerImpl", f = "WorkScheduler.kt", l = 1031, m = "process")
public final class ProcessTimedWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean expedited;
    public Object input;
    public int labelState;
    public WorkRunner scheduler;

    public final WorkRunner this$0;
    public long timestamp;
    public WorkerBase workItem;

    public ProcessTimedWorkContinuation(WorkRunner workScheduler, kotlin.coroutines.Continuation<? super ProcessTimedWorkContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = workScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit follows the Kotlin coroutine convention for a resumed call, so
        // startWork reads its state from this object and the null argument is not used.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.startWork(null, this);
    }
}
