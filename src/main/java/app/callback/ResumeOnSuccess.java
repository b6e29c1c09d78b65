/*
 * Callback that hands a transaction or a failure to Resumer.resumeCallback for its continuation,
 * tagging the call with the session id.
 */
package app.callback;

import result.AsyncResult;
import app.async.Resumer;
import app.payment2.Transaction2;
import failure.Failure;
import kotlinx.coroutines.CancellableContinuation;
import java.util.UUID;

public final class ResumeOnSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final CancellableContinuation<AsyncResult<? extends Transaction2>> continuation;
    public final UUID sessionId;

    public ResumeOnSuccess(CancellableContinuation<? super AsyncResult<? extends Transaction2>> continuation, UUID uuid) {
        super(2);
        // The double cast only changes the generic type stored; it makes no check at run time.
        this.continuation = (CancellableContinuation<AsyncResult<? extends Transaction2>>) (CancellableContinuation) continuation;
        this.sessionId = uuid;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Transaction2 transaction2 = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        // The tag is "!" followed by the UUID text, such as
        // "!123e4567-e89b-12d3-a456-426614174000"; a null sessionId gives "!null".
        Resumer.resumeCallback(this.continuation, transaction2, failure, "!" + this.sessionId);
        return kotlin.Unit.INSTANCE;
    }
}
