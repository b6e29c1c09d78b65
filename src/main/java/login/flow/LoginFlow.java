/*
 * Holds one immutable snapshot of a login transaction: a LoginMachine core plus retry count,
 * error, token handle, error code, flags and an optional pending step, with new snapshots made
 * through copy$default rather than by mutation. Each construction increments an AtomicInteger that
 * copies share, and applyAction decrements it before copying so replacing a snapshot leaves the
 * count unchanged. Configuration, the host session and loggers come from the LoginFlowContext that
 * owns the core's task. Step, failure and current-flow queries read the pending step first and
 * fall back to the core, and metric calls go to the delegate registry.
 */
package login.flow;

import app.connect.ConnectionId;
import app.context.ClientInfo;
import app.context.Describable;
import app.context.SessionHost;
import app.error.AppError;
import app.error.AppErrorBuilder;
import app.flow.Flow;
import app.flow.FlowContext;
import app.flow2.Context2;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.log.RichLogger;
import app.log.StructuredMessage;
import app.logging.LogMessage;
import app.metrics.Metric;
import app.metrics.MetricRegistry;
import app.metrics.NoopMetricRegistry;
import app.payment2.Terminal;
import app.payment2.Tier;
import app.sam.TokenHandle;
import failure.Failure;
import failure.FailureCategory;
import failure.HasFailure;
import payment.flow.Fault;
import payment.flow.Processor;
import payment.flow.Progress;
import payment.flow.Transaction2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoginFlow implements Transaction2, TaskHolder, MetricRegistry, Context2 {

    public final long startTime;
    public final LoginMachine core;
    /**
     * Shared by snapshots that copy$default builds with bit 4 set and by copy(); it rises once per
     * construction.
     */
    public final AtomicInteger activeCount;
    public final MetricRegistry delegate;
    public final int retries;
    public final AppError error;
    public final TokenHandle extra;
    public final Integer errorCode;
    public final int flags;
    /**
     * When set, it overrides core.tierInfo as the reported step, and while it is a non-final
     * Pending it also decides getCurrentFlowType.
     */
    public final Progress pendingStep;

    public final kotlin.Lazy description;
    public final LoginFlowContext config;
    public final SessionHost session;
    public final RichLogger logBinding;
    public final RichLogger traceBinding;

    public LoginFlow(long startTime,
                     LoginMachine core,
                     AtomicInteger activeCount,
                     MetricRegistry delegate,
                     int retries,
                     AppError error,
                     TokenHandle extra,
                     Integer errorCode,
                     int flags,
                     Progress pendingStep) {
        this.startTime = startTime;
        this.core = core;
        this.activeCount = activeCount;
        this.delegate = delegate;
        this.retries = retries;
        this.error = error;
        this.extra = extra;
        this.errorCode = errorCode;
        this.flags = flags;
        this.pendingStep = pendingStep;

        // Runs once per snapshot, so copies sharing the counter raise it; applyAction offsets this
        // with a decrement before it copies.
        this.activeCount.incrementAndGet();

        // getTask reads this.core, so core must be assigned above; an owner that is not a
        // LoginFlowContext throws ClassCastException here.
        this.config = (LoginFlowContext) getTask().getOwner();
        this.session = config.host;
        this.logBinding = config.logger;
        this.traceBinding = config.traceLogger;

        final class DescriptionSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public DescriptionSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return FontUtils.describeWithArgs(LoginFlow.this,
                        new Object[]{
                                LoginFlow.this.getFlow().getId(),
                                LoginFlow.this.activeCount,
                                LoginFlow.this.core.stateType,
                        }, false);
            }
        }
        // PUBLICATION lets racing threads each build the text but publishes only one; because it
        // is built once, later counter or state changes do not show in toString.
        this.description = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DescriptionSupplier());
    }

    // Bits of mask select which arguments fall back to their defaults.
    public LoginFlow(long startTime,
                     LoginMachine core,
                     AtomicInteger activeCount,
                     MetricRegistry delegate,
                     Integer errorCode,
                     Transaction2.StateUpdate.Pending pendingStep,
                     int mask) {
        // Always resets retries and flags to 0 and error and extra to null; e.g. wrap passes 496,
        // where 0x80 is set so errorCode becomes null and 0x200 is clear so its pending step is
        // kept.
        this(startTime, core, activeCount, delegate, 0, null, null,
                (mask & 0x80) != 0 ? null : errorCode,
                0,
                (mask & 0x200) != 0 ? null : pendingStep);
    }

    public static LoginEvent.ErrorResult failure$default(LoginFlow flow
            , int code
            , Integer detailedCode
            , String message
            , String detail
            , Integer subCode
            , Throwable cause, int mask) {
        // Each set bit replaces one argument: 1 gives code 10000, and 2, 4, 8, 16 and 32 null the
        // detailed code, message, detail, subCode and cause in that order.
        int code_ = (mask & 1) != 0 ? 10000 : code;
        Integer detailedCode_ = (mask & 2) != 0 ? null : detailedCode;
        String message_ = (mask & 4) != 0 ? null : message;
        String detail_ = (mask & 8) != 0 ? null : detail;
        Integer subCode_ = (mask & 16) != 0 ? null : subCode;
        Throwable cause_ = (mask & 32) != 0 ? null : cause;
        // The built error is wrapped in an ErrorResult that carries the error's own tier.
        AppError entry = flow.buildFailure(code_, detailedCode_, message_, detail_, subCode_, cause_).build();
        return new LoginEvent.ErrorResult(entry.tier, entry);
    }

    // Bits of mask select which values are taken over from flow instead of the arguments.
    public static LoginFlow copy$default(LoginFlow flow
            , LoginMachine core
            , int retries
            , AppError error
            , TokenHandle extra
            , int flags
            , Transaction2.StateUpdate pendingStep
            , int mask) {
        // startTime, activeCount, delegate and errorCode have no argument, so a clear bit yields 0
        // or null; the constructor calls incrementAndGet on activeCount, so bit 4 must be set.
        // Example: 1021 sets all ten bits except 2, so only core comes from the argument.
        long startTime = (mask & 1) != 0 ? flow.startTime : 0L;
        LoginMachine core_ = (mask & 2) != 0 ? flow.core : core;
        AtomicInteger activeCount = (mask & 4) != 0 ? flow.activeCount : null;
        MetricRegistry delegate = (mask & 8) != 0 ? flow.delegate : null;
        int retries_ = (mask & 16) != 0 ? flow.retries : retries;
        AppError error_ = (mask & 32) != 0 ? flow.error : error;
        TokenHandle extra_ = (mask & 64) != 0 ? flow.extra : extra;
        Integer errorCode = (mask & 128) != 0 ? flow.errorCode : null;
        int flags_ = (mask & 256) != 0 ? flow.flags : flags;
        Progress pendingStep_ = (mask & 512) != 0 ? flow.pendingStep : pendingStep;
        return new LoginFlow(startTime
                , core_
                , activeCount
                , delegate
                , retries_
                , error_
                , extra_
                , errorCode
                , flags_
                , pendingStep_);
    }

    @Override
    public final Locale getLocale() {
        return core.getLocale();
    }

    @Override
    public final boolean isSatisfiedBy(kotlin.reflect.KClass<? extends Flow> type) {
        return core.isSatisfiedBy(type);
    }

    @Override
    public final long startTime() {
        return startTime;
    }

    @Override
    public final Context2 applyAction(Flow flow) {
        LoginMachine core_;
        int mask;
        // Same class as the core's current flow: undo the counter bump and one attempt, then
        // replace the core with a LoginMachine copy; mask 1021 keeps every other field.
        if (kotlin.jvm.internal.Intrinsics.areEqual(core.currentFlow(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(flow.getClass()))) {
            this.activeCount.decrementAndGet();
            this.core.attempts.decrementAndGet();
            core_ = LoginMachine.copy$default(core, null, false, null, null, false, 319);
            mask = 1021;
        } else {
            // Otherwise only a flow matching the current flow type is handled; any other flow
            // leaves this snapshot as it is.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(getCurrentFlowType(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(flow.getClass()))) {
                return this;
            }
            this.activeCount.decrementAndGet();
            core_ = null;
            // 511 sets bits 1 to 256, so core and every field except pendingStep come from this,
            // and the null argument clears the pending step.
            mask = 511;
        }

        return copy$default(this
                , core_
                , 0
                , null
                , null
                , 0
                , null, mask);
    }

    @Override
    public final int getDepth() {
        // Reports the core's attempt counter, which applyAction lowers when the core's current
        // flow arrives.
        return this.core.attempts.get();
    }

    public final AppErrorBuilder buildFailure(int code, Integer detailedCode, String message, String detail, Integer subCode, Throwable cause) {
        // A null message becomes "failure"; an empty one would throw at charAt(0) below.
        String message_ = message != null ? message : "failure";
        AppErrorBuilder builder = new AppErrorBuilder();
        builder.setId(FontUtils.idOf(this));
        LoginFlowContext config = this.config;
        ConnectionId connection = config.connection;
        builder.uuid = connection != null ? connection.uuid : null;
        builder.category = FailureCategory.LOGIN;
        // Assumes the host's state owner is Describable; its version string becomes the error
        // context.
        builder.context = ((Describable) config.host.getStateOwner()).getVersion().toString();
        builder.code = code;
        builder.setDetailedCode(detailedCode, false);
        // subCode and cause are set only when given, so for null the builder keeps its own values.
        if (subCode != null) {
            builder.subCode = subCode;
        }
        builder.tier = Tier.LOCAL;
        if (cause != null) {
            builder.cause = cause;
        }
        // A message not starting with an uppercase letter gets a "Login " prefix, e.g. "failure"
        // becomes "Login failure" while "Timeout" stays as is.
        builder.appendMessage(false, !Character.isUpperCase(message_.charAt(0))
                ? "Login " + message_
                : message_);
        builder.appendMessage(true, detail);

        return builder;
    }

    @Override
    public final FlowContext getFlowContext() {
        return this.core;
    }

    @Override
    public final Transaction2.TransactionState2 getState() {
        return this.core.stateType;
    }

    @Override
    public final Processor getFlow() {
        return this.core.getFlow();
    }

    @Override
    public final Progress getStep() {
        Progress it = this.pendingStep;
        // A pending step takes priority over the core's tierInfo.
        return it == null ? this.core.tierInfo : it;
    }

    @Override
    public final boolean isFinished() {
        return this.core.retainOnError;
    }

    @Override
    public final boolean getActive() {
        // Needs an active state, retries above 0 and no error; snapshots built by the shorter
        // constructor start with retries 0 and so read as inactive.
        return this.core.stateType.getActive() && this.retries > 0 && this.error == null;
    }

    @Override
    public final Context2 copy() {
        ClientInfo clientInfo = this.session.getStateOwner();
        // A failure wins over a success; null means neither is known yet.
        Object r0 = getFailure() != null ? getFailure() : getSuccess();

        LoginMachine core = this.core;
        long startTime = this.startTime;
        Integer errorCode = this.errorCode;
        NoopMetricRegistry noopMetricRegistry = NoopMetricRegistry.INSTANCE;
        AtomicInteger activeCount = this.activeCount;
        // Mask 880 keeps errorCode (0x80 clear) and drops pendingStep (0x200 set); the copy shares
        // startTime, core and the counter, which its constructor raises, but sends metrics to
        // NoopMetricRegistry.
        LoginFlow flow = new LoginFlow(startTime, core, activeCount, noopMetricRegistry, errorCode, null, 880);
        // Success is any non-null outcome that is not a Failure, and it selects log level 4
        // instead of 6.
        boolean isSuccess = !(r0 instanceof Failure || r0 == null);
        Describable context = (Describable) clientInfo;

        this.traceBinding.logFormatted(
                isSuccess ? 4 : 6,
                "__445E3FC537EC3E298DF87EDE80118C27494A03C028204058528BC824CFEB9D7C__%d__5CD76981329B73287ADD05F12A0DAEBE__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__DE571AFD1AFD72E900B24C3D4305F3F1__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__20306265C337AB2316EE92C869D8A348__%s",
                new Object[]{
                        Context2.elapsedTime(flow),
                        context.getAndroidId(),
                        FontUtils.idOf(this),
                        context.getDescription(),
                        core.stateType,
                        r0 == null ? "incomplete" : r0,
                        core.keepAlive,
                        flow});

        return flow;
    }

    @Override
    public final TaskBase getHost() {
        return this.config;
    }

    /**
     * All metric calls forward to delegate, which copy() replaces with NoopMetricRegistry.
     */
    @Override
    public final void putMetric(String name, String group, Integer value) {
        this.delegate.putMetric(name, group, value);
    }

    @Override
    public final void logFlag(String name, Boolean value) {
        this.delegate.logFlag(name, value);
    }

    @Override
    public final void logEnum(String name, Enum value) {
        this.delegate.logEnum(name, value);
    }

    @Override
    public final Metric getMetric(String name) {
        return this.delegate.getMetric(name);
    }

    @Override
    public final Task2<?, ?> getTask() {
        return this.core.getTask();
    }

    public final kotlin.reflect.KClass<? extends Flow> getCurrentFlowType() {
        synchronized (getTask()) {
            Progress step = this.pendingStep;
            // Runs holding the task's monitor; a Pending step whose state is not final names the
            // flow it awaits, otherwise the core's current flow applies.
            kotlin.reflect.KClass classRef = step instanceof Transaction2.StateUpdate.Pending && !((Transaction2.StateUpdate) step).state.getFinal()
                    ? ((Transaction2.StateUpdate.Pending) this.pendingStep).awaiting
                    : this.core.currentFlow();

            return classRef;
        }
    }

    @Override
    public final Failure getFailure2() {
        Failure termination = null;
        Progress progress = pendingStep;

        HasFailure holder = progress instanceof HasFailure ? (HasFailure) progress : null;
        // The pending step's failure counts only when it exists and is non-null; otherwise the
        // core's tierInfo is asked, and the result is null when neither holds one.
        if (holder == null || (termination = holder.getFailure2()) == null) {
            progress = core.tierInfo;
            holder = progress instanceof HasFailure ? (HasFailure) progress : null;
            termination = holder != null ? holder.getFailure2() : null;
        }

        return termination;
    }

    @Override
    public final Terminal getSuccess() {
        return this.core.success();
    }

    @Override
    public final void finalize() {
        RichLogger log = this.logBinding;
        boolean isFinal = this.core.stateType.getFinal();
        // Logs at level 2 only for snapshots in a final state when the logger allows that level;
        // structured messages go through logStructured, other non-null ones through logValue.
        if (log != null && isFinal && log.isLoggable(2)) {
            LogMessage message = log.format(new Object[]{this},
                    "__9FDE46F70A101797D52D730F6FD437053E52D81FA3115F3A32BEA70CC89BAB9D__%s");
            if (message instanceof StructuredMessage) {
                log.logStructured(2, message, log.getTag());
            } else if (message != null) {
                log.logValue(2, message, log.getTag());
            }
        }
    }

    @Override
    public final Terminal success() {
        return this.core.session;
    }

    @Override
    public final TokenHandle getTimer() {
        return this.extra;
    }

    @Override
    public final Integer getCount() {
        return this.errorCode;
    }

    @Override
    public final SessionHost getSession() {
        return this.session;
    }

    @Override
    public final boolean isAvailableFor(kotlin.reflect.KClass<? extends Flow> type) {
        kotlin.reflect.KClass faultType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Fault.class);
        Boolean available;
        // A null type gives false; a type that is not a Fault subclass throws
        // IllegalArgumentException naming both classes; otherwise it must equal the current flow
        // type.
        if (type == null) {
            available = null;
        } else {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(faultType, type)) {
                throw new IllegalArgumentException(kotlin.jvm.JvmClassMappingKt.getJavaClass(type).getName() + " <! " + faultType.getQualifiedName());
            }
            available = kotlin.jvm.internal.Intrinsics.areEqual(getCurrentFlowType(), type);
        }

        return available != null ? available.booleanValue() : false;
    }

    @Override
    public final String toString() {
        return (String) description.getValue();
    }

    @Override
    public final int hashCode() {
        // Combines the ten constructor fields with factor 31, matching equals; the lazy
        // description and the values taken from config are left out because the core's task
        // determines them.
        int result = Long.hashCode(startTime);
        result = 31 * result + core.hashCode();
        result = 31 * result + activeCount.hashCode();
        result = 31 * result + delegate.hashCode();
        result = 31 * result + Integer.hashCode(retries);
        result = 31 * result + (error == null ? 0 : error.hashCode());
        result = 31 * result + (extra == null ? 0 : extra.hashCode());
        result = 31 * result + (errorCode == null ? 0 : errorCode.hashCode());
        result = 31 * result + Integer.hashCode(flags);
        result = 31 * result + (pendingStep == null ? 0 : pendingStep.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginFlow)) {
            return false;
        }

        LoginFlow otherFlow = (LoginFlow) other;
        // Compares the same ten fields in constructor order; activeCount matches only for the same
        // counter object, since AtomicInteger keeps identity equality.
        if (this.startTime != otherFlow.startTime) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.core, otherFlow.core)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.activeCount, otherFlow.activeCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.delegate, otherFlow.delegate)) {
            return false;
        }
        if (this.retries != otherFlow.retries) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.error, otherFlow.error)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extra, otherFlow.extra)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errorCode, otherFlow.errorCode)) {
            return false;
        }
        if (this.flags != otherFlow.flags) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pendingStep, otherFlow.pendingStep)) {
            return false;
        }

        return true;
    }

}
