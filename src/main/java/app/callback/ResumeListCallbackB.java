package app.callback;

import app.async.Resumer;
import dh.Function2;
import eh.AdaptedFunctionReference;
import failure.Failure;
import tg.Unit;
import app.coroutines.CancellableContinuation;
import java.util.List;

/**
 * Same body as ResumeListCallback: it resumes the receiver continuation with a list and no tag.
 */
public final class ResumeListCallbackB extends AdaptedFunctionReference implements Function2 {
    public ResumeListCallbackB(Object obj) {
        super(2, obj, Resumer.class, "resumeCallback", "resumeCallback(Lkotlinx/coroutines/CancellableContinuation;Ljava/lang/Object;Lio/renbeza/sdk/failure/Failure;Ljava/lang/String;)V", 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        Resumer.resumeCallback((CancellableContinuation) this.receiver, list, (Failure) obj2, null);
        return Unit.INSTANCE;
    }
}
