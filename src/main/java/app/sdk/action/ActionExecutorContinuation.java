package app.sdk.action;

import app.log.RichLogger;
import app.retry.RetryingCallHandler;
import dh.Function0;
import dh.Function1;
import eh.IntRef;
import eh.ObjectRef;
import xg.Continuation;
import zg.ContinuationImpl;
import zg.DebugMetadata;

/**
 * Saved frame for a suspended executeWithRetry call. The public fields hold its working values
 * between resumptions.
 */
@DebugMetadata(
        c = "io.renbeza.sdk.internal.util.action.ActionExecutor",
        f = "Action.kt",
        l = {495},
        m = "execute$suspendImpl")
public final class ActionExecutorContinuation<R, T> extends ContinuationImpl {

    public final RetryingCallHandler scope;

    public int suspendFlags;

    public ActionExecutorContinuation(RetryingCallHandler scope, Continuation<? super ActionExecutorContinuation> completion) {
        super(completion);

        this.scope = scope;
    }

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
    public Function0 block;
    public Function1 onError;


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int flags = this.suspendFlags;
        // Sets the high bit and keeps the others before re-entering executeWithRetry with this
        // frame and the resumed result.
        this.suspendFlags = flags | Integer.MIN_VALUE;
        return RetryingCallHandler.executeWithRetry(this.scope, null, null, this);
    }
}
