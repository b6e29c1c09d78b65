/*
 * Holds the state of one API call: its environment, label, request, derived logger, retry count,
 * pending Retrofit call, priority and config. A per-thread slot (current) marks the active
 * context; CurrentCall.setCurrent installs it, and the socket factory and timeout interceptor read
 * it. dispose must run on the owning thread or on a thread with no active context: it cancels the
 * pending call and clears the slot. Any mismatch is reported through ErrorReporter and thrown.
 */
package app.net;

import api.ApiMarker;
import api.BaseRequest;
import api.RequestContext;

import app.common2.ServerTime;
import app.context.SdkContext;
import app.core.Disposable;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.tag.Tag2;
import app.tag.TagGenerator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import log.Logger;

import report.ErrorReporter;

import retrofit2.Call;

public final class CallContext implements RequestContext {

    public final ApiMarker environment;

    public final String label;

    public final BaseRequest<?, ?, ?> request;

    public final Logger logger;

    /**
     * Retry counter; it feeds getRetryCount and the "R" prefix of getTag.
     */
    public int attempt;

    public final Lazy idLazy;

    /**
     * HttpUrl of the call, settable by callers.
     */
    public okhttp3.HttpUrl job;

    /**
     * Retrofit call in flight, cancelled and cleared by dispose.
     */
    public Call<?> pending;

    public Long deadline;

    public ServerTime session;

    public Integer priority;

    /**
     * Per-thread active context; one thread can hold at most one context at a time, as setCurrent
     * enforces.
     */
    public static final ThreadLocal<CallContext> current = new ThreadLocal<>();

    public CallContext(ApiMarker environment, String label, BaseRequest<?, ?, ?> request) {
        this.environment = environment;
        this.label = label;
        this.request = request;
        // The logger is tagged with the label and set to the request's own log level, so every log
        // line of the call carries both.
        this.logger = ((Logger) ((SdkContext) environment).getLogger()).withTag(label).withLevel(request.getLogLevel());
        // The base tag is generated once, on the first getTag call.
        this.idLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new TagFactory());
    }

    public CallContext() {
        // Always throws a NullPointerException, so usable instances come only from the
        // three-argument constructor.
        throw null;
    }

    @Override
    public final BaseRequest getRequest() {
        return request;
    }

    @Override
    public final ApiMarker getEnvironment() {
        return environment;
    }

    /**
     * Switchable's flag: true once the context is disposed.
     */
    @Override
    public final boolean isEnabled() {
        return isDisposed();
    }

    public final boolean isDisposed() {
        // True on any thread whose active context is not this one, including threads with no
        // context at all.
        return CurrentCall.current$app_log() != this;
    }

    @Override
    public final void dispose(Disposable.DisposeMode mode, Deployment deployment) {
        CallContext active = CurrentCall.current$app_log();
        Logger l = logger;
        // Cleanup runs only when this thread has no active context or is running this one; a
        // different active context is reported and thrown instead.
        if (active == null || Intrinsics.areEqual(active, this)) {
            Call<?> pending = this.pending;
            if (pending != null) {
                pending.cancel();
                this.pending = null;
            }
            if (Intrinsics.areEqual(CallContext.CurrentCall.current$app_log(), this)) {
                // The slot is removed only if it still holds this context, so disposing from an
                // idle thread leaves thread state untouched.
                CallContext.current.remove();
            }
        } else {
            Object[] messageArgs = new Object[]{active, this};
            String messageFormat = "__C2051C6DE82EB433AB3D890FE7295732E53A399C8D5D4206878935A871CF6E1C__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s";
            IllegalArgumentException error = new IllegalArgumentException(l.buildMessage(messageArgs, messageFormat).message);
            ErrorReporter.reportError(l, error);
            throw error;
        }
    }

    @Override
    public final Tag2 getTag() {
        // Prefixes the cached base tag with the attempt number, for example attempt 2 gives prefix
        // "R2", so retries of one call get distinct tags.
        return ((Tag2) idLazy.getValue()).withPrefix("R" + attempt);
    }

    /**
     * Pre-configured call context logger
     */
    @Override
    public final RichLogger getLogger() {
        return logger;
    }

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public final Integer getPriority() {
        return priority;
    }

    @Override
    public final ServerTime getConfig2() {
        return session;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(label).append(": ").append(request);
        Integer value = this.priority;
        if (value != null) {
            // Priority is appended only when set, giving, for example, "label: request (5)".
            builder.append(" (").append(value).append(")");
        }

        return builder.toString();
    }

    @Override
    public final int getRetryCount() {
        return attempt;
    }

    /**
     * Lazily generates the base tag of this call from its request.
     */
    final class TagFactory extends Lambda<Object> implements Function0<Object> {

        TagFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BaseRequest<?, ?, ?> request = CallContext.this.request;
            // Built from the request's name and session with the argument 4.
            return TagGenerator.generate(request.name, request.session, 4);
        }

    }

    public static final class CurrentCall {

        public static CallContext current$app_log() {
            return CallContext.current.get();
        }

        public static void setCurrent$app_log(CallContext context) {
            ThreadLocal<CallContext> current = CallContext.current;
            CallContext prev = current.get();
            Logger l = context.logger;

            // Setting the same context again is allowed; replacing a different active context on
            // this thread is reported and rejected, so a context must be disposed before the next
            // is set.
            if (prev != null && !Intrinsics.areEqual(context, prev)) {
                Object[] messageArgs = new Object[]{Thread.currentThread().getName(), prev.request, context.request};
                String messageFormat = "__D23E40FEDB3A8B0CD54030C32452DE5C826A38180EC7BA2EF8232F329B930F00F49FA6AB9FC29208B5F4817257EDEF68__%s__1C004D06630578E7349964CCCCDCFDBA__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s";
                IllegalArgumentException error = new IllegalArgumentException(l.buildMessage(messageArgs, messageFormat).message);
                ErrorReporter.reportError(l, error);
                throw error;
            }
            current.set(context);
        }

    }

}
