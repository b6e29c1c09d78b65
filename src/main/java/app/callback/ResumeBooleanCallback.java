/*
 * Wraps a continuation so that a two-argument callback resumes it. invoke casts the value to
 * Boolean and the error to Failure, passes both to ResumeCallbacks.resumeCallback with a null
 * string, and returns Unit.
 */
package app.callback;

import kotlin.jvm.internal.AdaptedFunctionReference;
import failure.Failure;
import se.ResumeCallbacks;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeBooleanCallback extends AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public ResumeBooleanCallback(Object receiver) {
        super(2, receiver, ResumeCallbacks.class, "resumeCallback", "resumeCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;Ljava/lang/String;)V", 1);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object error) {
        Boolean result = (Boolean) value;
        Failure failure = (Failure) error;
        // The receiver given to the constructor must be a CancellableContinuation, or this cast
        // throws.
        ResumeCallbacks.resumeCallback((CancellableContinuation) this.receiver, result, failure, (String) null);
        return kotlin.Unit.INSTANCE;
    }
}
