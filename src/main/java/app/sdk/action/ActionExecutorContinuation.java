/*
 * Holds the state of one suspended run of RetryingCallHandler.executeWithRetry as a Kotlin
 * coroutine continuation. The public fields keep that run's values between suspension and
 * resumption. When the coroutine resumes, invokeSuspend records the resumed value and calls back
 * into executeWithRetry with this object.
 */
package app.sdk.action;

import app.log.RichLogger;
import app.retry.RetryingCallHandler;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "io.renbeza.sdk.internal.util.action.ActionExecutor",
        f = "Action.kt",
        l = {495},
        m = "execute$suspendImpl")
public final class ActionExecutorContinuation<R, T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    // The handler whose executeWithRetry is re-entered each time this continuation resumes.
    public final RetryingCallHandler scope;

    // Flag bits read and written on resumption; invokeSuspend sets the top bit before re-entry.
    public int suspendFlags;

    public ActionExecutorContinuation(RetryingCallHandler scope, kotlin.coroutines.Continuation completion) {
        super(completion);

        this.scope = scope;
    }

    // invokeSuspend writes only result; the fields from here on are filled by code outside this
    // class.
    public Object result;
    public String label;
    public RetryingCallHandler executor;
    public ActionHost request;
    public Action action;
    public RichLogger session;
    public long timeoutMs;
    public int retries;
    public int index;
    public IntRef stateHolder;
    public int step;
    public ObjectRef holder;
    public ObjectRef resultHolder;
    public int attempt;
    public ObjectRef previousResult;
    public kotlin.jvm.functions.Function0 block;
    public kotlin.jvm.functions.Function1 onError;


    // Before re-entry, stores the resumed value and sets the top bit of suspendFlags; the two
    // leading arguments are passed as null and this continuation goes last.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int flags = this.suspendFlags;
        this.suspendFlags = flags | Integer.MIN_VALUE;
        return this.scope.executeWithRetry(null, null, this);
    }
}
