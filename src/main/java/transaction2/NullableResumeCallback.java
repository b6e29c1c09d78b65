/*
 * Turns a bound continuation into a callback that takes a record and a failure and resumes the
 * continuation with the matching result.
 */
package transaction2;

import app.payment2.Record;
import kotlin.jvm.internal.FunctionReferenceImpl;
import failure.Failure;
import result.AsyncResult;
import task.Continuations;
import kotlinx.coroutines.CancellableContinuation;

public final class NullableResumeCallback extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public NullableResumeCallback(Object obj) {
        super(2, obj, Continuations.class, "resumeNullableCallback", "resumeNullableCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;)V", 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Record p1 = (Record) obj;
        Failure failure = (Failure) obj2;
        CancellableContinuation p0 = (CancellableContinuation) this.receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "<this>");
        // A non-null failure wins: the result is Failed with the failure and the record, otherwise
        // Success with the record, which may be null.
        AsyncResult result = failure != null ? new AsyncResult.Failed<>(failure, p1) : new AsyncResult.Success<>(p1);
        // Only an active continuation is resumed, so a call after it was cancelled or already
        // resumed does nothing.
        if (p0.isActive()) {
            p0.resumeWith(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
