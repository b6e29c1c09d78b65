package app.core;

import app.context.CallScope;
import app.context.SdkContextImpl;
import app.error.AppError;
import app.font.FontUtils;
import app.sdk.action.ActionExecuteCoroutine;
import failure.Failure;

/**
 * Pairs a result callback with the job producing the result. The fields are volatile so that
 * clearing them on one thread is seen on others.
 */
public final class CompletionHolder<T> {
    public final String tag;
    public final kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> block;
    public volatile kotlin.jvm.functions.Function2<? super T, ? super Failure, kotlin.Unit> callback;
    public volatile kotlinx.coroutines.Job job;

    public CompletionHolder(HandlerHost config, CallScope.ScopedCallback scopedCallback, ActionExecuteCoroutine action) {
        this.tag = null;
        this.block = (kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object>) (kotlin.jvm.functions.Function1) action;
        this.callback = scopedCallback;
    }

    // delivers the result only while the job is still running, then drops both references
    public static final void tryComplete(CompletionHolder holder, kotlin.jvm.functions.Function2 callback, Object value, AppError error) {
        kotlinx.coroutines.Job job = holder.job;
        // With no callback, no job, or a cancelled job, nothing is delivered and both references
        // are kept.
        if ((callback != null && job != null && !job.isCancelled()) ? true : false) {
            if (callback != null) {
                callback.invoke(value, error);
            }
            holder.callback = null;
            holder.job = null;
        }
    }

    /** The name the job's thread runs under while the block runs (CallbackJobRunner); null keeps its default. */
    public final String getName() {
        return this.tag;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.job}, false);
    }
}
