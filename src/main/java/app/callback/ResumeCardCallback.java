/*
 * Function reference that passes a Receipt and a Failure to Resumer.resumeCallback, together with
 * the continuation held as its receiver and no tag.
 */
package app.callback;

import app.async.Resumer;
import app.payment2.Receipt;
import failure.Failure;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeCardCallback extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public ResumeCardCallback(Object obj) {
        super(2, obj, Resumer.class, "resumeCallback", "resumeCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;Ljava/lang/String;)V", 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Receipt receipt = (Receipt) obj;
        // The receiver given to the constructor must be a CancellableContinuation, or this cast
        // throws ClassCastException.
        Resumer.resumeCallback((CancellableContinuation) this.receiver, receipt, (Failure) obj2, null);
        return kotlin.Unit.INSTANCE;
    }
}
