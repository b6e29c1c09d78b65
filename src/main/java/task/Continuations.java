package task;

import app.async.Resumer;
import failure.Failure;
import kotlinx.coroutines.CancellableContinuation;

/**
 * The resumption of a waiting coroutine by a (value, failure) SDK callback, under the name the
 * transaction2 callback adapters use. app.async.Resumer holds the rules.
 */
public final class Continuations {
    private Continuations() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void resumeCallback(CancellableContinuation continuation, Object value, Failure failure, String tag) {
        Resumer.resumeCallback(continuation, value, failure, tag);
    }

    /** The same for a callback whose value may be null without a failure. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void resumeNullableCallback(CancellableContinuation continuation, Object value, Failure failure, String tag) {
        Resumer.resumeCallback(continuation, value, failure, tag);
    }
}
