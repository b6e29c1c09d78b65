/*
 * Sets up the config flow. It holds the settings, tier, loggers and delay table that the steps
 * read, and wrap creates a new Session for each run. Most Settings2 getters pass straight to the
 * delegate or return a constructor argument. The locale, retry count and step list are computed on
 * first use by providers held in Lazy fields. The store-check answer is fixed at construction,
 * from the delegate or, when the delegate gives null, from the host's settings.
 */
package config.flow;

import android.app.Application;
import android.content.ComponentName;

import app.connect.ConnectionId;
import context.Environment;
import context.EnvironmentImpl;
import app.context.SessionHost;
import app.flow2.TaskBase;
import app.error.AppError;
import app.flow.FlowEvent;
import transaction2.Abort;
import transaction2.Outcome;
import id.PrivilegeHolder;
import transaction2.Settings2;
import transaction2.Transaction2;
import io.renbeza.sdk.R;
import log.FormattedRecord;
import app.log.RichLogger;
import logging.LogRecord;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.tag.Tag2;
import app.flow2.Context2;
import app.flow2.Listener;
import app.flow2.Task2;
import app.flow2.Task2;
import app.flow2.Timeouts;
import util.FlowSupport;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigFlow implements TaskBase, Settings2 {
    public final FlowOperations stateHolder;
    /**
     * Supplies the store name, privilege holder and active and interactive flags. It also supplies
     * the raw locale, retry count and store check that this class derives its own values from.
     */
    public final Settings2 delegate;
    public final Tag2 tag;
    public final MerchantAccount settings;
    public final Deployment policy;
    public final ConnectionId extra;
    public final Long defaultId;
    public final Tier tier;
    /**
     * Kept as given. getStoreCheck answers from ready, not from this field.
     */
    public final Boolean storeCheck;
    public final boolean debugMode;
    public final ComponentName component;
    public final String label;
    public final boolean isEnabled;
    public final RetryDelays timeouts;
    /** The same RetryDelays as timeouts, under the name the steps read. */
    public final RetryDelays delays;
    public final SessionHost sdkContext;
    public final Application app;
    public final String name;
    /**
     * getLogger returns this logger, and finalize writes to it. It is the push logger's "flow"
     * child with its level cleared.
     */
    public final RichLogger logger;
    /**
     * getConfig returns this logger, and wrap writes its start record to it. It is the logger's
     * "flow" child, named after the tag.
     */
    public final RichLogger scope;
    /**
     * Uses SYNCHRONIZED mode, so one thread builds the step list and every caller shares it.
     * retries and locale use PUBLICATION mode, where concurrent first calls may each compute a
     * value but all callers see the single value that is published.
     */
    public final kotlin.Lazy steps;
    public final kotlin.Lazy retries;
    public final kotlin.Lazy locale;
    /**
     * Computed once in the constructor and returned by getStoreCheck and isPinCheckEnabled.
     */
    public final boolean ready;

    public ConfigFlow(ConfigStore environment, FlowOperations stateHolder, Settings2 delegate, Tag2 tag,
            MerchantAccount settings, Deployment policy, ConnectionId extra, Long defaultId, Tier tier,
            Listener[] listeners, Boolean storeCheck, boolean debugMode, ComponentName component, String label,
            boolean isEnabled) {
        // A single RetryDelays fills both timeouts and delays, so the two fields refer to the same
        // object.
        RetryDelays delays = new RetryDelays();
        this.stateHolder = stateHolder;
        this.delegate = delegate;
        this.tag = tag;
        this.settings = settings;
        this.policy = policy;
        this.extra = extra;
        this.defaultId = defaultId;
        this.tier = tier;
        this.storeCheck = storeCheck;
        this.debugMode = debugMode;
        this.component = component;
        this.label = label;
        this.isEnabled = isEnabled;
        timeouts = delays;
        this.delays = delays;
        sdkContext = environment.connection;
        app = sdkContext.getApplication();
        name = "flow";
        logger = environment.pushLogger.child("flow").withLevel(null);
        scope = environment.logger.child("flow").forName(tag.getName());
        steps = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new StepListProvider(listeners, this));
        retries = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new RetryCountProvider(this));
        locale = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LocaleProvider(this));
        kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ConfigLoader(this));
        Boolean check = delegate.getStoreCheck();
        // Examples: a null delegate value with enabled host settings gives true, and a delegate
        // value of FALSE gives false whatever the host settings say.
        ready = check != null ? check.booleanValue() : sdkContext.getSettings().isEnabled();
    }

    /**
     * Throws NullPointerException at once, so a ConfigFlow can only be created through the full
     * constructor.
     */
    public ConfigFlow() {
        throw null;
    }

    @Override
    public final Deployment getSource() {
        return policy;
    }

    @Override
    public final Locale getLocale() {
        // The first call runs LocaleProvider. Under PUBLICATION mode a race may run it twice, but
        // only one Locale is kept.
        return (Locale) locale.getValue();
    }

    @Override
    public final app.flow.FlowEntity createFor(Tier tier, AppError error) {
        // Builds the failure event for the given tier and error as an SdkRequestEvent.
        return new SessionEvent.SdkRequestEvent(error, tier, null, 4);
    }

    @Override
    public final Timeouts getBuilder() {
        return timeouts;
    }

    @Override
    public final Tag2 getTag() {
        return tag;
    }

    /**
     * Starts one run. It builds a FlowContext for the task in state CREATED with a new counter,
     * and a Session stamped with the current wall-clock time. The Session's first record awaits an
     * ActivityEvent with the cfg__enter_store string, in state PROCESSING_APP_LOCAL. The run's
     * details are logged at level 4 before the Session is returned.
     */
    @Override
    public final Context2 wrap(Task2 request) {
        FlowConfigLookup metrics = new FlowConfigLookup(sdkContext);
        // Each wrap call starts two separate counters at 0: this one inside the FlowContext and
        // the sequence counter in the Session.
        AtomicInteger counter = new AtomicInteger(0);
        // getConfig may return null. In that case no snapshot is taken.
        app.payment3.Transaction2 current = sdkContext.getAppState().store.getConfig();
        // A snapshot is only taken while the current app configuration is disabled
        app.payment3.OperatorImpl snapshot = current != null && !current.isEnabled()
                ? sdkContext.getAppState().getHandle()
                : null;
        FlowContext context = new FlowContext(request, Transaction2.State.CREATED, false, false, 0, null, false,
                snapshot, null, null, null, counter);
        long now = System.currentTimeMillis();
        Transaction2.Record.Awaiting record = new Transaction2.Record.Awaiting(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionEvent.ActivityEvent.class), R.string.cfg__enter_store, null, null,
                Transaction2.State.PROCESSING_APP_LOCAL);
        AtomicInteger sequence = new AtomicInteger(0);
        Session session = new Session(now, context, sequence, metrics, null, record, 196344);
        Environment environment = sdkContext.getEnvironment();
        RichLogger scope = this.scope;
        Object[] args = new Object[12];
        // The environment is cast to EnvironmentImpl, so any other Environment implementation
        // fails here with ClassCastException.
        EnvironmentImpl environmentImpl = (EnvironmentImpl) environment;
        args[0] = environmentImpl.getVersion();
        args[1] = request.getId();
        args[2] = environmentImpl.getModel();
        args[3] = request.getOwner().getLabel();
        args[4] = request.getSource();
        args[5] = request.getTier();
        args[6] = request.getEntity();
        args[7] = request.getPolicy();
        args[8] = request.getTimeout();
        args[9] = request.describe(false);
        args[10] = request.getOwner();
        // The Session itself is the last argument, so its text form ends the log line.
        args[11] = session;
        scope.format(4, "__FE315A61F201F82D625F84AE5D0EDEBAFC256D3E013A30F1BB532F7914ED44ED__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__DE571AFD1AFD72E900B24C3D4305F3F1__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                args);
        return session;
    }

    @Override
    public final String getStoreName() {
        return delegate.getStoreName();
    }

    /**
     * Called when the garbage collector finalizes the flow. A level 2 record is written only if
     * the logger exists and allows that level. A FormattedRecord goes through writeFormatted, and
     * a null record is skipped.
     */
    @Override
    public final void finalize() {
        RichLogger logger = this.logger;
        if (logger != null && logger.isLoggable(2)) {
            LogRecord entry = logger.prepare(new Object[]{this},
                    "__83F095D2C47D3987B38FC53022A683D54D16678CC4B20D85E15BB91CB47EF527__%s");
            if (entry instanceof FormattedRecord) {
                logger.writeFormatted(2, entry, logger.getTag());
            } else if (entry != null) {
                logger.write(2, entry, logger.getTag());
            }
        }
    }

    @Override
    public final RichLogger getLogger() {
        return logger;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Tier getTier() {
        return tier;
    }

    @Override
    public final transaction2.Operation getPrivilegeHolder() {
        return delegate.getPrivilegeHolder();
    }

    /**
     * Reads the same Lazy as getSteps, so both return one shared list.
     */
    @Override
    public final List<Listener<Outcome>> getListeners() {
        return (List) steps.getValue();
    }

    /**
     * Always within 1..10, and 3 when the delegate gives null.
     */
    @Override
    public final Integer getRetries() {
        return (Integer) retries.getValue();
    }

    @Override
    public final MerchantAccount getLimits() {
        return settings;
    }

    @Override
    public final Long getDefaultId() {
        return defaultId;
    }

    @Override
    public final Boolean getStoreCheck() {
        // Returns ready as fixed in the constructor, not the storeCheck field. BuildFlowStep35
        // reads a store check from the session's holder to choose its path.
        return ready;
    }

    /**
     * Whether the config flow checks the PIN module's remote key (its rk_pin step). The flow knows
     * one such gate, the ready value of getStoreCheck that the kernel's rk_txn step reads too.
     */
    public final boolean isPinCheckEnabled() {
        return ready;
    }

    @Override
    public final RichLogger getConfig() {
        return scope;
    }

    /**
     * Only Abort events are accepted. BuildFlowStep47 maps an Abort to an SdkRequestEvent.
     */
    @Override
    public final boolean accepts(app.flow.FlowEntity event) {
        return event instanceof Abort;
    }

    @Override
    public final ConnectionId getExtra() {
        return extra;
    }

    @Override
    public final Application getApplication() {
        return app;
    }

    @Override
    public final SessionHost getSession() {
        return sdkContext;
    }

    @Override
    public final String toString() {
        // Calling toString evaluates the locale and steps Lazy values. It can therefore build the
        // step list and resolve the locale as a side effect.
        return FlowSupport.describe(this, new Object[]{getPrivilegeHolder(), isActive(), extra, getLocale(), getSteps()},
                false);
    }

    @Override
    public final boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public final boolean isInteractive() {
        return delegate.isInteractive();
    }

    /** The delegate's enabled flag, as isActive passes it on. */
    @Override
    public final boolean isEnabled() {
        return isActive();
    }

    /** The delegate's with-stores flag, as isInteractive passes it on. */
    @Override
    public final boolean isWithStores() {
        return isInteractive();
    }

    /** The flow's label, its task name (TaskBase's label, not the settings' operation name). */
    @Override
    public final String getLabel() {
        return TaskBase.super.getLabel();
    }

    /** The flow's listeners (steps), built on first use. */
    public final List<Listener<Outcome>> getSteps() {
        return (List) steps.getValue();
    }

    /**
     * Delays of the flow, in milliseconds.
     */
    public static final class RetryDelays implements Timeouts {
        public final long initialDelay;
        public final long shortDelay;
        public final long longDelay;
        public final long maxDelay;
        public final long idleDelay;
        public final Long[] stepDelays;
        /** How long a store link (the ExpiringConfig it gives) stays valid: idleDelay, 15 min. */
        public final long linkTtl;
        /** Timeout of the PIN prompt: shortDelay, 1 min. */
        public final long pinTimeout;
        /** Timeout of the authorize prompt: longDelay, 2 min. */
        public final long authTimeout;

        /**
         * Resulting values in ms: initialDelay 120000, shortDelay 60000, longDelay 120000,
         * maxDelay 90000 and idleDelay 900000.
         */
        public RetryDelays() {
            TimeUnit millis = TimeUnit.MILLISECONDS;
            TimeUnit minutes = TimeUnit.MINUTES;
            initialDelay = millis.convert(2L, minutes);
            shortDelay = millis.convert(1L, minutes);
            longDelay = millis.convert(2L, minutes);
            TimeUnit seconds = TimeUnit.SECONDS;
            maxDelay = millis.convert(90L, seconds);
            idleDelay = millis.convert(15L, minutes);
            // 23 boxed entries: three of 5 s, then 10, 15 and 20 s, then eight of 30 s and nine of
            // 60 s. The last is 60000 ms.
            stepDelays = new Long[]{millis.convert(5L, seconds), millis.convert(5L, seconds), millis.convert(5L, seconds),
                    millis.convert(10L, seconds), millis.convert(15L, seconds), millis.convert(20L, seconds),
                    millis.convert(30L, seconds), millis.convert(30L, seconds), millis.convert(30L, seconds),
                    millis.convert(30L, seconds), millis.convert(30L, seconds), millis.convert(30L, seconds),
                    millis.convert(30L, seconds), millis.convert(30L, seconds), millis.convert(60L, seconds),
                    millis.convert(60L, seconds), millis.convert(60L, seconds), millis.convert(60L, seconds),
                    millis.convert(60L, seconds), millis.convert(60L, seconds), millis.convert(60L, seconds),
                    millis.convert(60L, seconds), millis.convert(60L, seconds)};
            linkTtl = idleDelay;
            pinTimeout = shortDelay;
            authTimeout = longDelay;
        }
    }
}
