/*
 * Keeps the state of WorkRunner.runWork(params, continuation) across a suspension: the scheduler,
 * worker parameters, work spec and work name, with labelState marking where execution resumes.
 */
package app.work;

import androidx.work.WorkerParameters;

import app.payment3.Revision;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.work.WorkSchedulerImpl", f = "WorkScheduler.kt", l = 870, m = "process")
public final class ProcessWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int labelState;
    public WorkRunner scheduler;

    public final WorkRunner this$0;
    public WorkerParameters params;
    public Revision workSpec;
    public String workName;

    public ProcessWorkContinuation(WorkRunner workScheduler, kotlin.coroutines.Continuation<? super ProcessWorkContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = workScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks a resumption by Kotlin coroutine convention, so runWork restores its
        // locals from these fields instead of the null parameters.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.runWork(null, this);
    }
}
