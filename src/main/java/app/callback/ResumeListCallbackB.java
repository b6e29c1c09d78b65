/*
 * Function reference that passes a List and a Failure to Resumer.resumeCallback, together with the
 * continuation held as its receiver, with no tag.
 */
package app.callback;

import app.async.Resumer;
import failure.Failure;
import kotlinx.coroutines.CancellableContinuation;
import java.util.List;

public final class ResumeListCallbackB extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public ResumeListCallbackB(Object obj) {
        super(2, obj, Resumer.class, "resumeCallback", "resumeCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;Ljava/lang/String;)V", 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        // The receiver must be a CancellableContinuation; otherwise this cast throws
        // ClassCastException.
        Resumer.resumeCallback((CancellableContinuation) this.receiver, list, (Failure) obj2, null);
        return kotlin.Unit.INSTANCE;
    }
}
