package transaction;

import android.app.Application;
import app.payment2.MerchantAccount;
import app.callback.Aborted;
import app.callback.PaymentConfig;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.callback.SessionConfig;
import app.callback.StoreCard;
import app.capability.Check;
import app.capability.Outcome;
import app.common2.ApplicationProvider;
import app.connect.ConnectionId;
import app.context.SessionHost;
import app.core.LocalizedResources;
import app.core.EventStream;
import app.core.LazyInstance;
import app.device.check.FilteredFeatures;
import app.error.AppError;
import app.flow.FlowEvent;
import app.flow2.Listener;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.flow2.Timeouts;
import app.font.FontUtils;
import app.log.LazyEntry;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.Descriptor;
import app.payment2.Identified;
import app.payment2.Operator;
import profile.Profile;
import app.tag.LanguageTag;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.Money;
import app.payment3.OperatorImpl;
import app.payment3.OperatorSession;
import app.record.LogEntry;
import io.renbeza.sdk.R;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

/**
 * Session configuration for one transaction flow. Fixed values are held directly, request-specific
 * values are forwarded to the delegate, and derived values are built lazily on first access.
 */
public final class TransactionFlow implements ApplicationProvider, SessionConfig, TransactionTaskBase {
    public final TransactionHost owner;
    public final SessionConfig delegate;
    public final LanguageTag tag;
    public final MerchantAccount account;
    public final Profile profile;
    public final Deployment deployment;
    public final ConnectionId connectionId;
    public final Long defaultId;
    public final Money money;
    public final Map<Object, Pair<String, String>> settings;
    public final Boolean preference;
    public final DefaultTimeouts timeouts;
    public final SessionHost host;
    /** The same session host as host, under the name the flow's lambdas read. */
    public final SessionHost hostConfig;
    public final Application application;
    public final Tier tier;
    public final String name;
    public final RichLogger logger;
    public final RichLogger traceLogger;
    public final Lazy maxAttempts;
    public final LazyInstance<BackendPushSource> flowCache;
    public final LazyInstance<ThresholdQuery<Check.Result, Outcome<Check.Result>>> secondaryJob;
    public final LazyInstance<ThresholdQuery<Check.Result, Outcome<Check.Result>>> primaryJob;
    public final FilteredFeatures eventChannel;
    public final FilteredFeatures accessibilityChannel;
    public final Lazy steps;
    public final Lazy locale;
    public final Lazy localeSetting;
    public final Lazy entries;
    public final Lazy transactionEvents;
    public final Lazy paymentConfig;
    public final int capacity;
    /** The flow logger, under the name the state (Transaction2.logSink) reads it by. */
    public final RichLogger storage;
    /** The trace logger, under the name the state (Transaction2.trace) reads it by. */
    public final RichLogger secureStorage;
    /** The connection id, under the name the state reads it by. */
    public final ConnectionId connection;
    /** The extra texts (settings) of the flow, under the names the status steps read them by. */
    public final Map<Object, Pair<String, String>> headers;
    public final Map<Object, Pair<String, String>> labels;
    /** How long the kernel reads the card: the delegate's, the host default's, or the default. */
    public final Lazy readUntil;
    /** The host the failure listener hands a failed, unfinished flow back to: the owner. */
    public final TransactionHost dispatcher;
    /** The flow's timeouts (timeouts), under the name the backend and passcode steps read them by. */
    public final DefaultTimeouts limits;
    /** The merchant account (account), under the name the kernel host's pending-transaction claim reads it by. */
    public final MerchantAccount lifecycle;
    /** The connection the flow came in over (connectionId), under the name the kernel host reads it by. */
    public final ConnectionId params;
    /** The connection the flow came in over (connectionId), as the start reducer puts it on the session record. */
    public final ConnectionId session;
    /** The host (owner), under the name the card-selection step asks it to select a card by. */
    public final TransactionHost reader;

    public TransactionFlow(TransactionManager manager, TransactionHost owner, SessionConfig delegate, LanguageTag tag,
            MerchantAccount account, Deployment deployment, ConnectionId connectionId, Long defaultId, Money money, Map settings,
            Listener[] listeners) {
        // Each flow gets its own set of default timeouts, built before the fields are assigned.
        DefaultTimeouts defaultTimeouts = new DefaultTimeouts();
        this.owner = owner;
        this.delegate = delegate;
        this.tag = tag;
        this.account = account;
        // The flow runs with the profile the session holds when it is built.
        this.profile = manager.host.getProfileStore().getProfile();
        this.deployment = deployment;
        this.connectionId = connectionId;
        this.defaultId = defaultId;
        this.money = money;
        this.settings = settings;
        // The only working constructor always sets this to null.
        this.preference = null;
        this.timeouts = defaultTimeouts;
        this.host = manager.host;
        this.hostConfig = manager.host;
        this.application = host.getApplication();
        this.tier = Tier.LOCAL;
        this.name = "flow";
        // The trace logger is also named after the flow tag, so trace lines can be told
        // apart per flow. The general logger carries no such name.
        this.logger = manager.logger.child("flow").withContext(null);
        this.traceLogger = manager.traceLogger.child("flow").withName(tag.getName());
        // Derived values are computed on first access rather than here, so building a flow does
        // not run the providers.
        this.maxAttempts = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ExpiryMonthProvider(this));
        // These holders start empty. finishQueries relies on isInitialized to skip queries that
        // were never requested.
        this.flowCache = new LazyInstance<>((Class) BackendPushSource.class, 3, NewSessionFactory.INSTANCE);
        this.secondaryJob = new LazyInstance<>((Class) ThresholdQuery.class, 3, new ProviderSupplier(this));
        this.primaryJob = new LazyInstance<>((Class) ThresholdQuery.class, 3, new ConfigSupplier(this));
        // Both channels read the same feature registry. One excludes accessibility capabilities,
        // the other keeps only accessibility services.
        this.eventChannel = new FilteredFeatures(host.getFeatureRegistry(), NonAccessibilityFilter.INSTANCE);
        this.accessibilityChannel = new FilteredFeatures(host.getFeatureRegistry(), AccessibilityServicePredicate.instance);
        // The steps capture the listeners array passed to this constructor.
        this.steps = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TransactionElementsProvider(this, listeners));
        this.locale = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LocaleProvider(this));
        this.localeSetting = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LocaleSupplier(this));
        this.entries = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new EntriesProvider(this));
        this.transactionEvents = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new TransactionEventsProvider(this));
        this.paymentConfig = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new PaymentConfigProvider(this));
        this.capacity = 20;
        this.dispatcher = owner;
        this.limits = this.timeouts;
        this.lifecycle = account;
        this.params = connectionId;
        this.session = connectionId;
        this.reader = owner;
        this.storage = this.logger;
        this.secureStorage = this.traceLogger;
        this.connection = connectionId;
        this.headers = this.settings;
        this.labels = this.settings;
        this.readUntil = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ConfigLookup(this));
    }

    public TransactionFlow() {
        throw null;
    }

    @Override
    public final Deployment getDeployment() {
        return deployment;
    }

    @Override
    public final Locale getLocale() {
        return (Locale) locale.getValue();
    }

    /** The user's locale: the host's default locale, read on each call. */
    public final Locale userLocale() {
        return this.hostConfig.getPreferences().getDefaultLocale();
    }

    /** The user's locale (userLocale), under the name the flow's formats resolver reads it by. */
    public final Locale getUserLocale() {
        return userLocale();
    }

    /**
     * Whether amounts show the currency's ISO code (preference; null keeps the stored setting), as
     * the flow's formats resolver passes it to the locale provider.
     */
    public final Boolean getParams() {
        return this.preference;
    }

    @Override
    public final Collection<Descriptor> getApplications() {
        return delegate.getApplications();
    }

    @Override
    public final Identified getCurrency() {
        return delegate.getCurrency();
    }

    public final EventStream getTransactionEvents() {
        return (EventStream) transactionEvents.getValue();
    }

    @Override
    public final StoreCard getStoreCard() {
        return delegate.getStoreCard();
    }

    /**
     * Where the terminal's NFC antenna sits for the screen's current rotation (the card-tap prompt
     * shows it): the session's tap settings for the default display's rotation; null when the
     * device gives none.
     */
    public final app.payment3.TapSettings getTapSettings() {
        android.hardware.display.DisplayManager displays = (android.hardware.display.DisplayManager) application.getSystemService(android.content.Context.DISPLAY_SERVICE);
        android.view.Display display = displays != null ? displays.getDisplay(android.view.Display.DEFAULT_DISPLAY) : null;
        int rotation = display != null ? display.getRotation() : 0;
        app.payment2.ScreenRotation screenRotation = (app.payment2.ScreenRotation) ((Map) app.payment2.ScreenRotation.access$getRotation$delegate$cp().getValue()).get(rotation);
        return host.getDelegate().getTapSettings(screenRotation);
    }

    /** The store-card option (getStoreCard), under the name the activation check reads it: when set, the store-card privilege is required. */
    public final StoreCard getTemplate() {
        return getStoreCard();
    }

    /**
     * Failure events from this flow are Event.Faults carrying the given tier and error. isAbort
     * does not treat them as aborts.
     */
    @Override
    public final FlowEvent createFor(Tier tier, AppError error) {
        return new Event.Fault(error, tier, 4, 0);
    }

    @Override
    public final Character getSeparator() {
        return delegate.getSeparator();
    }

    @Override
    public final Timeouts getTimeouts() {
        return timeouts;
    }

    @Override
    public final Tier getSessionTier() {
        return delegate.getSessionTier();
    }

    /** finishQueries, as the PIN step completes the pending queries once the PIN entry is launched. */
    public final void completePending(boolean aborted, boolean succeeded) {
        finishQueries(aborted, succeeded);
    }

    // Only queries that were already created and not cleared are finished.
    public final void finishQueries(boolean aborted, boolean succeeded) {
        // The primary query is cancelled on abort and otherwise completed with the success flag.
        LazyInstance<ThresholdQuery<Check.Result, Outcome<Check.Result>>> primary = this.primaryJob;
        if (primary != null && primary.isInitialized() && !primary.isCleared()) {
            ThresholdQuery<Check.Result, Outcome<Check.Result>> query = primary.get();
            if (aborted) {
                query.cancel();
            } else {
                query.complete(succeeded);
            }
        }
        // The secondary query is cancelled only on a plain failure, meaning neither aborted nor
        // succeeded. An abort completes it instead. Example: aborted=true and succeeded=false
        // cancel the primary query but call complete(false) on the secondary one.
        LazyInstance<ThresholdQuery<Check.Result, Outcome<Check.Result>>> secondary = secondaryJob;
        if (secondary != null && secondary.isInitialized() && !secondary.isCleared()) {
            ThresholdQuery<Check.Result, Outcome<Check.Result>> query = secondary.get();
            if (!succeeded && !aborted) {
                query.cancel();
            } else {
                query.complete(succeeded);
            }
        }
    }

    @Override
    public final String getLabel() {
        return delegate.getLabel();
    }

    @Override
    public final LanguageTag getTag() {
        return tag;
    }

    @Override
    public final MerchantAccount getAccount() {
        return account;
    }

    /**
     * Builds the initial state for a task. The status follows the task location, the operator
     * falls back to the active operator session, and the first phase is amount input.
     */
    @Override
    public final Transaction2 createSession(Task2 task) {
        PaymentType request = getPrivilegeHolder();
        BackendRegistry registry = new BackendRegistry(host.getCaptureSettings());
        Money money = this.money;
        // A local task gives PROCESSING_APP_LOCAL; anything else gives PROCESSING_APP_REMOTE.
        PaymentState.Status status = task.getLocation().getLocal() ? PaymentState.Status.PROCESSING_APP_LOCAL
                : PaymentState.Status.PROCESSING_APP_REMOTE;
        AtomicInteger counter = new AtomicInteger(0);
        Operator operator = getOperator();
        OperatorImpl operatorImpl;
        // Only an OperatorImpl from the delegate is used; any other Operator type counts as
        // absent.
        if (operator == null || !(operator instanceof OperatorImpl)) {
            operatorImpl = null;
        } else {
            operatorImpl = (OperatorImpl) operator;
        }
        // The fallback is the operator of the active session, or null when no session is active.
        if (operatorImpl == null) {
            OperatorSession session = host.getOperatorSessions().getActive();
            if (session != null) {
                operatorImpl = session.operator;
            } else {
                operatorImpl = null;
            }
        }
        TransactionFlow2 snapshot = new TransactionFlow2(task, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null,
                money, null, null, operatorImpl != null ? operatorImpl.defaultProfile : null, null, null, null, null, false, null, null, counter);
        long currentTimeMillis = System.currentTimeMillis();
        // The input phase always starts as PROCESSING_APP_LOCAL, even for a remote task.
        PaymentState.Snapshot.Awaiting input = new PaymentState.Snapshot.Awaiting(
                Reflection.getOrCreateKotlinClass(Event.Wrapped.class), R.string.txn__enter_amount, null, null,
                PaymentState.Status.PROCESSING_APP_LOCAL);
        AtomicInteger stepCounter = new AtomicInteger(0);
        OperatorSession activeSession = host.getOperatorSessions().getActive();
        // Only the first amount of the active session is used. No session or an empty list gives
        // null.
        Amount amount = activeSession != null ? CollectionsKt.firstOrNull(activeSession.amounts) : null;
        app.payment2.Transaction2.TransactionType type = request.getType();
        ConnectionId connectionId = this.connectionId;
        DeviceRecord parameters = DeviceRecord.forFlow(connectionId, amount, type, 536838075);
        Transaction2 state = new Transaction2(currentTimeMillis, snapshot, stepCounter, registry, parameters, null, input,
                -160);
        // Traces the task details together with the created state at level 4.
        traceLogger.log(4, "__40A1519F998B4CC489B4BAA5F67165D7681445494C5038B389FF9F76EA32D44F__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                task.getId(), task.getOperation().getKey(), task.getLocation(), task.getEntity(), task.getOwner(),
                task.getOperation(), state);
        return state;
    }

    @Override
    public final void finalize() {
        RichLogger logger = this.logger;
        if (logger != null && logger.isLoggable(2)) {
            LogEntry entry = logger.format(new Object[]{this},
                    "__40A1519F998B4CC489B4BAA5F67165D76E7B2324E5E91F0D60F2A3610E316643A3A4AEE05CCAD1F4FAACAC590228D92B__%s");
            if (entry instanceof LazyEntry) {
                logger.emitDeferred(2, entry, logger.getTag());
            } else if (entry != null) {
                logger.emit(2, entry, logger.getTag());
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
    public final PaymentType getPrivilegeHolder() {
        return delegate.getPrivilegeHolder();
    }

    @Override
    public final List<Listener<Event>> getSteps() {
        return (List) steps.getValue();
    }

    @Override
    public final Integer getAttempts() {
        return (Integer) maxAttempts.getValue();
    }

    @Override
    public final Profile getProfile() {
        return profile;
    }

    @Override
    public final Long getDefaultId() {
        return defaultId;
    }

    @Override
    public final PaymentConfig getPaymentConfig() {
        return (PaymentConfig) paymentConfig.getValue();
    }

    @Override
    public final RichLogger getTraceLogger() {
        return traceLogger;
    }

    @Override
    public final Boolean isEnabled() {
        return delegate.isEnabled();
    }

    /**
     * Only Aborted events count as aborts.
     */
    @Override
    public final boolean isAbort(FlowEvent event) {
        return event instanceof Aborted;
    }

    @Override
    public final ConnectionId getConnectionId() {
        return connectionId;
    }

    @Override
    public final Application getApplication() {
        return application;
    }

    @Override
    public final Operator getOperator() {
        return delegate.getOperator();
    }

    @Override
    public final SessionHost getHost() {
        return host;
    }

    /**
     * Describing the flow forces the lazy locale, locale setting and steps values.
     */
    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{getPrivilegeHolder(), connectionId, getApplications(), getOperator(),
                getSessionTier(), getFallbackLocale(), getLocale(), getSteps()}, false);
    }

    @Override
    public final Locale getFallbackLocale() {
        return (Locale) localeSetting.getValue();
    }

    /**
     * The formats and texts of the flow's locale, from the session's locale provider with its
     * stored currency display.
     */
    public final LocalizedResources getTerminalInfo() {
        return host.getPreferences().formatterFor(getLocale(), null);
    }

    /** The same formats, under the name the payment context localizes a failed result with. */
    public final LocalizedResources getClock() {
        return getTerminalInfo();
    }

    /** The same formats, under the name the processing steps read them by. */
    public final LocalizedResources getStateStore() {
        return getTerminalInfo();
    }

    /** The same formats, under the name the amount labels read them by. */
    public final LocalizedResources getAmount() {
        return getTerminalInfo();
    }

    /** The card applications the kernel may offer when the transaction names none (EntriesProvider). */
    public final Collection<Descriptor> getEntries() {
        return (Collection<Descriptor>) entries.getValue();
    }

    public final app.callback.ReadUntil getReadUntil() {
        return (app.callback.ReadUntil) readUntil.getValue();
    }

    /** getReadUntil, in the form the kernel step calls it. */
    public final app.callback.ReadUntil readUntil() {
        return getReadUntil();
    }

    /** The customer reference number of the request (getLabel), as the kernel host sends it to the backend. */
    public final String getCurrencyCode() {
        return getLabel();
    }

    /** The batch number type of the request (getSeparator), as the kernel host sends it to the backend. */
    public final Character getTerminalType() {
        return getSeparator();
    }

    /**
     * The tier the flow runs in (getTier), under the name the backend result's reducer compares
     * with the context's tier before it builds and prints a receipt.
     */
    public final Tier getActiveSettings() {
        return getTier();
    }

    /** The terminal config the kernel runs with: the one the session uses now. */
    public final app.payment3.Transaction2 kernelConfig() {
        return hostConfig.getCaptureSettings().getTerminal();
    }

    /** Who gets the kernel's callbacks for this flow: its transaction host (owner). */
    public final TransactionHost kernelListener() {
        return owner;
    }

    /** The kind of payment (the privilege holder), as the payment-type check reads it. */
    public final PaymentType getPaymentType() {
        return getPrivilegeHolder();
    }

    /**
     * Every value is in milliseconds. Example: sessionTimeout is 2 min = 120000, responseTimeout
     * is 61 s = 61000, tapTimeout is 121 s = 121000.
     */
    public static final class DefaultTimeouts implements Timeouts {
        public final long sessionTimeout;
        public final long readTimeout;
        public final long retryDelay;
        public final long idleTimeout;
        public final long cancelDelay;
        public final long responseTimeout;
        public final long receiptTimeout;
        public final long tapTimeout;
        public final long displayTimeout;
        public final long debounceMillis;
        public final long pollInterval;
        /** How long the amount input waits: the session timeout. */
        public final long input;
        /** How long the authorize prompt waits: the read timeout. */
        public final long authTimeout;
        /** How long the amount confirmation waits: the idle timeout. */
        public final long confirmTimeout;
        /** How long a card event is awaited after a PIN retry: the receipt timeout. */
        public final long flowTimeout;
        /** How long a cloud terminal waits for the tap: the cancel delay. */
        public final long cloudTapTimeout;
        /** How long the kernel step waits for the backend: the response timeout. */
        public final long timeoutMillis;
        /** The wait before an unresponsive check repeats: the retry delay. */
        public final long unresponsive;
        /** How long a fresh start waits for the card (shorter than the restart's response timeout). */
        public final long startMillis;

        public DefaultTimeouts() {
            super();
            this.sessionTimeout = TimeUnit.MILLISECONDS.convert(2L, TimeUnit.MINUTES);
            this.readTimeout = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES);
            this.retryDelay = TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS);
            this.idleTimeout = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES);
            this.cancelDelay = TimeUnit.MILLISECONDS.convert(3L, TimeUnit.MINUTES);
            this.responseTimeout = TimeUnit.MILLISECONDS.convert(61L, TimeUnit.SECONDS);
            this.receiptTimeout = TimeUnit.MILLISECONDS.convert(61L, TimeUnit.SECONDS);
            this.tapTimeout = TimeUnit.MILLISECONDS.convert(121L, TimeUnit.SECONDS);
            this.displayTimeout = TimeUnit.MILLISECONDS.convert(2L, TimeUnit.SECONDS);
            this.debounceMillis = TimeUnit.MILLISECONDS.convert(45L, TimeUnit.SECONDS);
            // Already in milliseconds, so this stays 500.
            this.pollInterval = TimeUnit.MILLISECONDS.convert(500L, TimeUnit.MILLISECONDS);
            this.input = this.sessionTimeout;
            this.authTimeout = this.readTimeout;
            this.confirmTimeout = this.idleTimeout;
            this.flowTimeout = this.receiptTimeout;
            this.cloudTapTimeout = this.cancelDelay;
            this.timeoutMillis = this.responseTimeout;
            this.unresponsive = this.retryDelay;
            this.startMillis = this.debounceMillis;
        }
    }
}
