package app.sam;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuation;

/**
 * One waiting token request of a SAM session (SamSession.requestToken): TokenCallback hands it the
 * shared token entry, or the failure, of the next token result. A token resumes the request with
 * its own handle on the entry (one use of it); a failure resumes it with the SamException, which
 * the requesting flow's own error path takes. A request that was cancelled meanwhile gives its use
 * back, and the dropped handle is logged to the SAM service's logger (ErrorLogAction).
 */
public final class TokenDelivery extends Lambda implements Function3 {

    public final SamSession session;
    public final CancellableContinuation<? super TokenHandle> continuation;

    public TokenDelivery(SamSession session, CancellableContinuation<? super TokenHandle> continuation) {
        super(3);
        this.session = session;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object entry, Object failure, Object index) {
        if (failure != null || entry == null) {
            Throwable error = failure != null ? (Throwable) failure
                    : SamSession.createException(null, "no token", ClientStatus.SC_LC_TOKEN_EXCEPTION, null);
            continuation.resumeWith(ResultKt.createFailure(error));
            return Unit.INSTANCE;
        }
        final TokenRef handle = new TokenRef((TokenEntry) entry);
        if (!continuation.isActive()) {
            handle.release();
            return Unit.INSTANCE;
        }
        final ErrorLogAction log = new ErrorLogAction(session.config, handle);
        continuation.resume(handle, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable cause) {
                handle.release();
                return (Unit) log.invoke(cause);
            }
        });
        return Unit.INSTANCE;
    }
}
