/*
 * Function reference that turns a Transaction2 and an optional Failure into an AsyncResult, then
 * resumes the continuation held as its receiver with it directly, without going through Resumer.
 */
package app.callback;

import result.AsyncResult;
import app.async.Resumer;
import app.payment2.Transaction2;
import failure.Failure;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeNullableCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public ResumeNullableCallback(Object obj) {
        super(2, obj, Resumer.class, "resumeNullableCallback", "resumeNullableCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;)V", 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Transaction2 transaction2 = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        CancellableContinuation continuation = (CancellableContinuation) this.receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "<this>");
        // A non-null failure wins even when a transaction is present, and the transaction still
        // travels inside the Failed result; both null gives a Succeeded holding null.
        AsyncResult result = failure != null ? new AsyncResult.Failed<>(failure, transaction2) : new AsyncResult.Succeeded<>(transaction2);
        // A continuation that is already resumed or cancelled is skipped, so a late or second call
        // does nothing.
        if (continuation.isActive()) {
            continuation.resumeWith(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
