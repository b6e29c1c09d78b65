package se;

import app.async.Resumer;
import failure.Failure;
import kotlinx.coroutines.CancellableContinuation;

/**
 * The resumption of a waiting coroutine by a (value, failure) SDK callback, under the name the
 * callback adapters of app.callback use. app.async.Resumer holds the rules.
 */
public final class ResumeCallbacks {
    private ResumeCallbacks() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void resumeCallback(CancellableContinuation continuation, Object value, Failure failure, String tag) {
        Resumer.resumeCallback(continuation, value, failure, tag);
    }
}
