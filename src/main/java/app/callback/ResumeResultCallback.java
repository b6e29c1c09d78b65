/*
 * Turns a two-argument callback into a resume of the bound continuation. invoke casts the value to
 * Transaction2 and the error to Failure, forwards both with a null string to
 * ResumeCallbacks.resumeCallback, and returns Unit.
 */
package app.callback;

import kotlin.jvm.internal.AdaptedFunctionReference;
import app.payment2.Transaction2;
import failure.Failure;
import se.ResumeCallbacks;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeResultCallback extends AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public ResumeResultCallback(Object receiver) {
        super(2, receiver, ResumeCallbacks.class, "resumeCallback", "resumeCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;Ljava/lang/String;)V", 1);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object error) {
        Transaction2 transaction2 = (Transaction2) value;
        Failure failure = (Failure) error;
        // The constructor argument becomes this receiver, so it has to be a
        // CancellableContinuation for this cast to succeed.
        ResumeCallbacks.resumeCallback((CancellableContinuation) this.receiver, transaction2, failure, (String) null);
        return kotlin.Unit.INSTANCE;
    }
}
