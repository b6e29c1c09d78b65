package config.flow;

import app.connect.ConnectionId;
import app.connect.ReadOnlyList;
import app.context.SessionHost;
import app.error.AppError;
import app.error.AppErrorBuilder;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.log.RichLogger;
import app.metrics.Metric;
import app.metrics.MetricRegistry;
import app.payment3.OperatorImpl;
import app.payment3.TerminalInfo;
import app.sam.TokenHandle;
import failure.Failure;
import failure.FailureCategory;
import transaction2.Pipeline;
import transaction2.Transaction2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of one config flow (install or update), the config counterpart of login's LoginFlow: its
 * context (FlowContext) holds the step and the store; the fields here hold what the steps and
 * reducers collect on the way. All fields are final: every change builds a new Session through
 * copyWith, while the context's task and the counters stay shared.
 */
public final class Session implements TaskHolder, MetricRegistry, app.flow2.Context2, app.font.RenewalSource {

    public final long startTime;
    public final FlowContext config;
    public final AtomicInteger activeCount;
    /** Bounds of the store list the flow pages through (ConfigEvent). */
    public final ReadOnlyList.Range origin;
    /** The selected store asks for a PIN index before the link (ConfigPromptStep). */
    public final boolean closing;
    /** The PIN index given by the user (Outcome.Indexed), sent with the store link. */
    public final Integer timeoutMs;
    /** PIN attempts so far; from 3 on a failed link ends the flow (ConfigFlowResultStep). */
    public final int priority;
    public final MetricRegistry delegate;
    /** Activations tried (ActivatingStep). */
    public final int count;
    public final AppError error;
    /** The device token of the DeviceEvent. */
    public final TokenHandle data;
    /** A new config was pushed while the flow ran (SdkEvent); see FontUtils.isPendingRenewal. */
    public final boolean renewal;
    /** The terminal config built from the fetched config (ConfigApplier). */
    public final app.payment3.Transaction2 scheduler;
    /** The linked store's config with its time to live. */
    public final ExpiringConfig snapshot;
    /** The step waiting for the user's input. */
    public final Transaction2.Record pending;
    public final int version;

    public final ConfigFlow holder;
    public final SessionHost container;
    public final RichLogger reporter;
    public final RichLogger sink;
    public final TerminalInfo policy;
    public final OperatorImpl wrapper;
    public final kotlin.Lazy description;

    public Session(long startTime, FlowContext config, AtomicInteger activeCount, ReadOnlyList.Range origin,
                   boolean closing, Integer timeoutMs, int priority, MetricRegistry delegate, int count,
                   AppError error, TokenHandle data, boolean renewal, app.payment3.Transaction2 scheduler,
                   ExpiringConfig snapshot, Transaction2.Record pending, int version) {
        this.startTime = startTime;
        this.config = config;
        this.activeCount = activeCount;
        this.origin = origin;
        this.closing = closing;
        this.timeoutMs = timeoutMs;
        this.priority = priority;
        this.delegate = delegate;
        this.count = count;
        this.error = error;
        this.data = data;
        this.renewal = renewal;
        this.scheduler = scheduler;
        this.snapshot = snapshot;
        this.pending = pending;
        this.version = version;
        // Every session built, copies included, raises the shared counter.
        this.activeCount.incrementAndGet();
        this.holder = config.config;
        this.container = holder.sdkContext;
        this.reporter = holder.logger;
        this.sink = holder.scope;
        this.policy = config.session;
        this.wrapper = config.pendingResult;

        final class DescriptionSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public DescriptionSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return FontUtils.describeWithArgs(Session.this,
                        new Object[]{Session.this.getTask().getId(), Session.this.activeCount, Session.this.version,
                                Session.this.config.state},
                        false);
            }
        }
        this.description = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DescriptionSupplier());
    }

    /**
     * The first session of a flow: bits of mask set mean the default (zero, null or false) for
     * the argument; 0x40 clears timeoutMs and 0x10000 the pending step.
     */
    public Session(long startTime, FlowContext config, AtomicInteger activeCount, MetricRegistry delegate,
                   Integer timeoutMs, Transaction2.Record pending, int mask) {
        this(startTime, config, activeCount, null, false,
                (mask & 0x40) != 0 ? null : timeoutMs, 0, delegate, 0, null, null, false, null, null,
                (mask & 0x10000) != 0 ? null : pending, 0);
    }

    /**
     * Each set bit of mask keeps this session's value, each clear bit takes the argument. Bits 1,
     * 4, 8, 0x100 and 0x1000 (startTime, activeCount, delegate and two unused) have no argument and
     * always keep the session's value. For example 262141 replaces only the context and 245759
     * only the terminal config.
     */
    public static Session copyWith(Session session, FlowContext config, ReadOnlyList.Range origin, boolean closing,
                                   Integer timeoutMs, int priority, int count, AppError error, TokenHandle data,
                                   boolean renewal, app.payment3.Transaction2 scheduler, ExpiringConfig snapshot,
                                   Transaction2.Record pending, int version, int mask) {
        return new Session(session.startTime,
                (mask & 0x2) != 0 ? session.config : config,
                session.activeCount,
                (mask & 0x10) != 0 ? session.origin : origin,
                (mask & 0x20) != 0 ? session.closing : closing,
                (mask & 0x40) != 0 ? session.timeoutMs : timeoutMs,
                (mask & 0x80) != 0 ? session.priority : priority,
                session.delegate,
                (mask & 0x200) != 0 ? session.count : count,
                (mask & 0x400) != 0 ? session.error : error,
                (mask & 0x800) != 0 ? session.data : data,
                (mask & 0x2000) != 0 ? session.renewal : renewal,
                (mask & 0x4000) != 0 ? session.scheduler : scheduler,
                (mask & 0x8000) != 0 ? session.snapshot : snapshot,
                (mask & 0x10000) != 0 ? session.pending : pending,
                (mask & 0x20000) != 0 ? session.version : version);
    }

    public final Pipeline getPipeline() {
        return config.getFlow();
    }

    public final Pipeline getFlow() {
        return config.getFlow();
    }

    public final Locale getLocale() {
        return config.getLocale();
    }

    public final Transaction2.State getState() {
        return config.state;
    }

    /** The failure that ended the flow: the one its step carries, else the last activation error. */
    public final Failure getFailure() {
        Failure failure = config.getFailure2();
        return failure != null ? failure : error;
    }

    /**
     * A builder for a config failure of this flow: code 11000 (config failure) unless the caller
     * sets another, the flow's id, connection and tier.
     */
    public final AppErrorBuilder createConfigBuilder() {
        AppErrorBuilder builder = new AppErrorBuilder();
        builder.setId(FontUtils.idOf(this));
        ConnectionId connection = holder.extra;
        builder.uuid = connection != null ? connection.uuid : null;
        builder.category = FailureCategory.CONFIG;
        builder.code = 11000;
        builder.tier = holder.tier;
        builder.origin = holder.policy;
        return builder;
    }

    /** A new config was pushed while the flow ran (the SdkEvent's reducer sets renewal). */
    @Override
    public final boolean isPendingRenewal() {
        return renewal;
    }

    public final String describe() {
        return (String) description.getValue();
    }

    @Override
    public final Metric getMetric(String name) {
        return delegate.getMetric(name);
    }

    @Override
    public final Task2<Session, SessionEvent> getTask() {
        return config.getTask();
    }

    // ---- Context2: the config flow's model, as LoginFlow is the login flow's ----------------

    @Override
    public final app.flow.FlowContext getFlowContext() {
        return config;
    }

    @Override
    public final app.flow2.TaskBase getHost() {
        return holder;
    }

    @Override
    public final long startTime() {
        return startTime;
    }

    /** Active while the flow's state is an active one and no activation error ended it. */
    @Override
    public final boolean getActive() {
        return config.state.getActive() && error == null;
    }

    @Override
    public final TokenHandle getTimer() {
        return data;
    }

    @Override
    public final SessionHost getSession() {
        return container;
    }

    /** The shared counter of sessions built for this flow, copies included. */
    @Override
    public final int getDepth() {
        return activeCount.get();
    }

    /** The PIN index given by the user, the value the first-session constructor takes. */
    @Override
    public final Integer getCount() {
        return timeoutMs;
    }

    /**
     * Taking the input the flow waits for drops the pending step; any other input leaves this
     * session as it is. The copy does not count as a new session.
     */
    @Override
    public final app.flow2.Context2 applyAction(app.flow.Flow flow) {
        kotlin.reflect.KClass type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(flow.getClass());
        boolean awaited = kotlin.jvm.internal.Intrinsics.areEqual(pendingTarget(), type);
        if (!awaited && !kotlin.jvm.internal.Intrinsics.areEqual(config.currentTargetType(), type)) {
            return this;
        }
        activeCount.decrementAndGet();
        return copyWith(this, null, null, false, null, 0, 0, null, null, false, null, null, null, 0, awaited ? 0x2EFFF : 0x2FFFF);
    }

    /** The event the pending step (the first one, wrap's ActivityEvent) awaits while not final, else null. */
    public final kotlin.reflect.KClass pendingTarget() {
        return pending instanceof Transaction2.Record.Awaiting && !pending.state.getFinal() ? ((Transaction2.Record.Awaiting) pending).awaiting : null;
    }

    /**
     * The successor of this session: same context, start time, counter and PIN index, no pending
     * step, and its metrics go nowhere.
     */
    @Override
    public final app.flow2.Context2 copy() {
        return new Session(startTime, config, activeCount, app.metrics.NoopMetricRegistry.INSTANCE, timeoutMs, null, 0x10000);
    }

    @Override
    public final boolean isSatisfiedBy(kotlin.reflect.KClass<? extends app.flow.Flow> type) {
        return config.isSatisfiedBy(type);
    }

    @Override
    public final boolean isAvailableFor(kotlin.reflect.KClass<? extends app.flow.Flow> type) {
        // A pending step not yet final answers with its awaited type, as LoginFlow's does.
        if (pendingTarget() != null) {
            return kotlin.jvm.internal.Intrinsics.areEqual(pendingTarget(), type);
        }
        return config.isAvailableFor(type);
    }

    /**
     * Whether the current step awaits the given event type or a subtype of it; unlike
     * isAvailableFor, the flow's own events (SessionEvent) may be asked too.
     */
    @Override
    public final boolean supports(kotlin.reflect.KClass<?> type) {
        kotlin.reflect.KClass target = pendingTarget() != null ? pendingTarget() : config.currentTargetType();
        return type != null && target != null && kotlin.reflect.full.KClasses.isSuperclassOf(target, type);
    }

    @Override
    public final boolean isFinished() {
        return config.isFinished2();
    }

    @Override
    public final app.flow.FlowResult getStep() {
        return config.getStep();
    }

    /** The config's current step, as a transaction item. */
    public final transaction2.Item getItem() {
        return config.getStep();
    }

    @Override
    public final Object getSuccess() {
        return config.getSuccess();
    }

    @Override
    public final String toString() {
        return describe();
    }
}
