/*
 * A one-argument function that takes a continuation and attaches the bound client with a list
 * callback that resumes it. It returns the client's promise.
 */
package transaction2;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Client2 $this_toPromise;

    public TaskBinder(Client2 transactionApi2) {
        super(1);
        this.$this_toPromise = transactionApi2;
    }

    @Override
    public final Object invoke(Object obj) {
        CancellableContinuation cancellableTask = (CancellableContinuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancellableTask, "$this$cancellableTask");
        // The continuation is checked for null before the callback that resumes it is built.
        return this.$this_toPromise.attach(new ResumeListCallback(cancellableTask));
    }
}
