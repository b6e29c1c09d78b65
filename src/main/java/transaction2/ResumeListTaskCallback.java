/*
 * Callback used when sending a status: given a list and a failure, it resumes the bound
 * continuation through Continuations.resumeCallback, as ResumeListCallback does.
 */
package transaction2;

import kotlin.jvm.internal.AdaptedFunctionReference;
import failure.Failure;
import java.util.List;
import task.Continuations;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeListTaskCallback extends AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public ResumeListTaskCallback(Object obj) {
        super(2, obj, Continuations.class, "resumeCallback", "resumeCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;Ljava/lang/String;)V", 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List p0 = (List) obj;
        Failure p1 = (Failure) obj2;
        // Both arguments are cast unchecked to a list and a failure; the message argument is
        // always null.
        Continuations.resumeCallback((CancellableContinuation) this.receiver, p0, p1, null);
        return kotlin.Unit.INSTANCE;
    }
}
