/*
 * Carries the configuration of one login: operations, resolution target, tag, merchant,
 * deployment, connection, tier, timeouts, loggers and lazily resolved listeners, locale and
 * attempt counts. wrap builds the first LoginFlow snapshot for a task, and each LoginFlow finds
 * this object again as its task's owner to reach the host session and loggers. It also turns
 * errors into LoginEvent.ErrorResult entries and accepts only Abortion entries.
 */
package login.flow;

import android.app.Application;

import app.common2.ApplicationProvider;
import app.connect.ConnectionId;
import app.context.ClientInfo;
import app.context.Describable;
import app.context.SessionHost;
import app.error.AppError;
import app.flow.FlowEntity;
import app.flow2.Context2;
import app.flow2.Listener;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.flow2.Timeouts;
import app.font.FontUtils;
import app.log.RichLogger;
import app.log.StructuredMessage;
import app.logging.LogMessage;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.tag.Tag2;
import io.renbeza.sdk.R;
import payment.flow.Abortion;
import payment.flow.Action;
import payment.flow.Fault;
import payment.flow.Resolution;
import payment.flow.Transaction2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoginFlowContext implements ApplicationProvider, Resolution, TaskBase {

    public final LoginOperations operations;
    public final Resolution resolution;
    public final Tag2 tag;
    public final MerchantAccount merchant;
    public final Deployment deployment;
    public final ConnectionId connection;
    public final Long defaultId;
    public final Tier tier;
    public final FlowTimeouts timeouts;
    public final RichLogger logger;
    public final Application application;
    public final RichLogger traceLogger;

    public final kotlin.Lazy maxAttempts;
    public final kotlin.Lazy retryCount;
    public final kotlin.Lazy locale;
    public final kotlin.Lazy listeners;
    public final SessionHost host;
    public final String name;

    public LoginFlowContext(LoginManager manager
            , LoginOperations operations
            , Resolution target
            , Tag2 tag
            , MerchantAccount merchant
            , Deployment deployment
            , ConnectionId connection
            , Long defaultId
            , Tier tier
            , Listener[] listeners) {
        FlowTimeouts timeouts = new FlowTimeouts();
        this.operations = operations;
        this.resolution = target;
        this.tag = tag;
        this.merchant = merchant;
        this.deployment = deployment;
        this.connection = connection;
        this.defaultId = defaultId;
        this.tier = tier;
        this.timeouts = timeouts;
        this.host = manager.host;
        // host is read from the manager first because the application is taken from it.
        this.application = this.host.getApplication();
        // name is assigned before the loggers because both child loggers are created under it.
        this.name = "flow";
        this.logger = manager.logger.child(name).withLevel(null);
        // The trace logger is also named after the tag, which ties its output to this login's tag.
        this.traceLogger = manager.tracer.child(name).named(tag.getName());

        // Listeners resolve under SYNCHRONIZED, so the combined list is built exactly once; the
        // values below use PUBLICATION, where racing threads may compute twice but all see one
        // result.
        this.listeners = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new CombinedFlowSupplier(listeners));
        this.maxAttempts = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new AttemptLimitSupplier(this));
        this.retryCount = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new RetryCountSupplier(this));
        this.locale = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LocaleProvider(this));
        kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ActiveSessionSupplier(this));
    }

    public LoginFlowContext() {
        throw null;
    }


    @Override
    public final Deployment getSource() {
        return this.deployment;
    }

    @Override
    public final Locale getLocale() {
        return (Locale) this.locale.getValue();
    }

    @Override
    public final FlowEntity createFor(Tier tier, AppError entry) {
        // Every error result is a LoginEvent.ErrorResult, whatever the tier.
        return new LoginEvent.ErrorResult(tier, entry);
    }

    @Override
    public final Timeouts getBuilder() {
        return this.timeouts;
    }

    @Override
    public final Tag2 getTag() {
        return this.tag;
    }

    @Override
    public final Context2 wrap(Task2 task) {
        SessionHost runtime = this.host;
        FlowSessionProvider registry = new FlowSessionProvider(runtime);
        boolean persistent = runtime.isPersistent();

        // Each wrapped task gets a fresh attempts counter starting at 0, which LoginFlow.getDepth
        // reports.
        AtomicInteger attempts = new AtomicInteger(0);
        // The machine starts in CREATED, with persistence taken from the host.
        LoginMachine core = new LoginMachine(
                task,
                Transaction2.TransactionState2.CREATED,
                persistent,
                false,
                false,
                null,
                null,
                false,
                attempts);

        long now = System.currentTimeMillis();
        // The first step awaits LoginEvent.Failure with the R.string.lgn__enter_login_token
        // resource and state PROCESSING_APP_LOCAL, so getCurrentFlowType reports
        // LoginEvent.Failure while that state is not final.
        Transaction2.StateUpdate.Pending progress = new Transaction2.StateUpdate.Pending(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Failure.class)
                , R.string.lgn__enter_login_token
                , null
                , null
                , Transaction2.TransactionState2.PROCESSING_APP_LOCAL);

        AtomicInteger activeCount = new AtomicInteger(0);
        // Mask 496 nulls errorCode and keeps progress; the new counter goes from 0 to 1 in the
        // constructor, and the FlowSessionProvider receives the flow's metric calls.
        LoginFlow flow = new LoginFlow(
                now
                , core
                , activeCount
                , registry
                , null
                , progress
                , 496);

        ClientInfo clientInfo = runtime.getStateOwner();
        Describable stateOwner = (Describable) clientInfo;
        // Logs the start at level 4 with the device, task and persistence details and the new
        // flow.
        this.traceLogger.logFormatted(
                4,
                "__C51D8C6612E10127B59A46BE1D55A52DD2B140E904DA18659D779A87E407B089__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__DE571AFD1AFD72E900B24C3D4305F3F1__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__513D1AFA2B07487C3E60A44A7F8C5D23__%s",
                new Object[]{
                        stateOwner.getAndroidId(),
                        task.getId(),
                        stateOwner.getDescription(),
                        task.getOwner().getAction(),
                        task.getPolicy(),
                        task.getTier(),
                        task.getEntity(),
                        task.getCredentials(),
                        task.getOwner(),
                        persistent,
                        flow});

        return flow;
    }


    @Override
    public final void finalize() {
        RichLogger log = this.logger;
        // Emits a level-2 record only when the logger allows that level, choosing logStructured or
        // logValue by message type.
        if (log != null && log.isLoggable(2)) {
            LogMessage message = log.format(new Object[]{this},
                    "__B9636F9CF0639B253642F90AEB8083D24571E2D23205FEF2E6EA981AEEABFD4C__%s");
            if (message instanceof StructuredMessage) {
                log.logStructured(2, message, log.getTag());
            } else if (message != null) {
                log.logValue(2, message, log.getTag());
            }
        }
    }

    @Override
    public final RichLogger getLogger() {
        return this.logger;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Tier getTier() {
        return this.tier;
    }

    @Override
    public final Integer getMaxAttempts() {
        return (Integer) this.maxAttempts.getValue();
    }


    @Override
    public final Action getAction() {
        return this.resolution.getAction();
    }

    @Override
    public final List<Listener<Fault>> getListeners() {
        return (List) this.listeners.getValue();
    }

    @Override
    public final Integer getRetryCount() {
        return (Integer) this.retryCount.getValue();
    }


    @Override
    public final MerchantAccount getLimits() {
        return this.merchant;
    }

    @Override
    public final Long getDefaultId() {
        return this.defaultId;
    }

    @Override
    public final RichLogger getConfig() {
        // getConfig hands out the trace logger, not the plain logger that getLogger returns.
        return this.traceLogger;
    }

    @Override
    public final boolean accepts(FlowEntity entry) {
        // Only Abortion entries are accepted, such as the one the factory's already-processing
        // check raises.
        return entry instanceof Abortion;
    }

    @Override
    public final ConnectionId getExtra() {
        return this.connection;
    }

    @Override
    public final Application getApplication() {
        return this.application;
    }

    @Override
    public final SessionHost getSession() {
        return this.host;
    }


    @Override
    public final String toString() {
        // Reading locale and listeners here forces both lazy values.
        return FontUtils.describeWithArgs(this, new Object[]{
                this.getAction(), this.connection, this.getLocale(), this.getListeners()
        }, false);
    }


    public static final class FlowTimeouts implements Timeouts {

        /**
         * shortTimeout is 60000 ms and defaultTimeout 180000 ms; only defaultTimeout is exposed
         * through Timeouts.
         */
        public final long shortTimeout;
        public final long defaultTimeout;

        public FlowTimeouts() {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            TimeUnit minutes = TimeUnit.MINUTES;
            shortTimeout = unit.convert(1L, minutes);
            defaultTimeout = unit.convert(3L, minutes);
        }

        @Override
        public final long defaultTimeout() {
            return this.defaultTimeout;
        }

    }

}
