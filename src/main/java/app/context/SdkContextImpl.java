package app.context;

import android.app.Application;
import android.content.Intent;

import app.async.AsyncResult;
import app.cache.CacheManager;
import app.cache.CacheOps;
import app.common2.ServerTime;
import app.core.AuthMethod;
import app.core.Disposable;
import app.core.HandlerHost;
import app.core.IntentLauncher;
import app.core.TokenProvider;
import app.crash.CrashReporter;
import app.device.check.ActivityLifecycleLogger;
import app.device.check.RuntimeRequirement;
import app.log.RichLogger;
import app.logging2.FlushableSink;
import app.logging2.LogConfig;
import app.logging2.LogHub;
import app.metrics.Metric;
import app.payment2.Deployment;
import app.core.LocaleProvider;
import app.request.EventSink;
import app.request.ObjectFactory;
import app.resource.ResourceHandle;
import app.sam.SamSessionApi;
import app.work.WorkScheduler;
import api.BaseRequest;
import api.ResponseMapper;
import config.flow.ConfigStore;
import failure.Failure;
import id.AppContext;
import id.Privilege;
import login.flow.LoginManager;
import log.Logger;
import preference.PreferenceStore;
import preference.Preferences;
import transaction.TransactionManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The SDK session one ClientSession owns. It builds the session's parts (endpoint, settings,
 * credentials lock, client info, state resolver, delegate, handler host) when it is constructed,
 * and the heavier services (config store, login manager, transaction manager, device
 * requirement, crash reporter, push messaging, auth strategies, intent launcher, lifecycle logger,
 * work runner, metrics) through the lazy initialisers of this package on first use.
 */
public final class SdkContextImpl extends SdkContext implements app.device.check.HostContext, app.core.Service {

    public final ClientSession clientSession;
    public final AppContext appContext;
    public final Application application;
    /** The handler thread, dispatcher and supervisor job of this session. */
    public final ModuleContainer lifecycle;
    /** Active while the session is not disposed; SessionRegistry checks it. */
    public final kotlinx.coroutines.Job launcher;
    public final ApiEndpoint endpoint;
    public final SettingsStore settingsStore;
    /** The settings under the name SdkLevelProvider reads them by. */
    public final SettingsStore settingsHolder;
    public final LockController credentials;
    public final ClientInfo clientInfo;
    public final StateResolver stateResolver;
    public final SessionDelegate delegate;
    public final LogConfig logConfig;
    /** The server clock last read from a response; replaced by applyUpdate. */
    public volatile ServerTime serverTime;

    public final Lazy<ConfigStore> configStore;
    public final Lazy<LoginManager> loginManager;
    public final Lazy<TransactionManager> transactionManager;
    public final Lazy<RuntimeRequirement> requirement;
    public final Lazy<CrashReporter> crashReporter;
    public final Lazy<EventSink> messaging;
    public final Lazy<ObjectFactory> sessionCore;
    public final Lazy<TokenProvider> jwtAuth;
    public final Lazy<TokenProvider> passwordAuth;
    public final Lazy<IntentLauncher> intentLauncher;
    public final Lazy<ActivityLifecycleLogger> lifecycleLogger;
    public final Lazy<WorkScheduler> workRunner;
    public final Lazy<Metric> initMetric;
    public final Lazy<Metric> sessionMetric;
    public final Lazy<CacheOps> cache;
    public final Lazy<LogHub> logHub;
    public final Lazy<LocaleProvider> localeProvider;
    public final Lazy<app.net.ApiClient> apiClient;

    /** One preference store per hashed name, created on first request. */
    public final ConcurrentHashMap<Integer, Preferences> eventSources = new ConcurrentHashMap<>();
    /** Runs the requests started through executeAsync. */
    public final ExecutorService requestExecutor = Executors.newCachedThreadPool();

    /** Set once the constructor has built the session's parts. */
    private volatile boolean built;
    /** Set on the thread that builds the log hub's trace logger (getLogTarget). */
    private final ThreadLocal<Boolean> buildingLogTarget = new ThreadLocal<>();
    public volatile SamSessionApi samSession;
    public volatile boolean disposed;
    public volatile int retryCount;

    public SdkContextImpl(ClientSession clientSession) {
        this(clientSession, new ApiEndpoint(clientSession.application));
    }

    private SdkContextImpl(ClientSession clientSession, ApiEndpoint endpoint) {
        super(endpoint, new SessionLock());
        this.clientSession = clientSession;
        this.appContext = clientSession.application;
        this.application = clientSession.application.getApplication();
        this.lifecycle = new ModuleContainer();
        this.launcher = this.lifecycle.getState();
        // No server clock is known until the first response brings one.
        this.serverTime = null;
        this.endpoint = endpoint;
        this.logConfig = new LogConfig(this, new kotlin.jvm.internal.PropertyReference0Impl(this, SdkContextImpl.class, "logTarget", "getLogTarget()Lapp/log/TaggedLogger;", 0) {
            @Override
            public Object get() {
                return ((SdkContextImpl) this.receiver).getLogTarget();
            }
        }, true);
        // The lazy parts come first: the settings store reads the crash reporter while it is built.
        this.configStore = LazyKt.lazy(new ConfigProvider(this));
        this.loginManager = LazyKt.lazy(new Initializer(this));
        this.transactionManager = LazyKt.lazy(() -> new TransactionManager(this));
        this.requirement = LazyKt.lazy(new DiagnosticsFactory(this));
        this.crashReporter = LazyKt.lazy(new CrashReporterFactory(this));
        this.messaging = LazyKt.lazy(new DefaultAppLookup(this));
        this.sessionCore = LazyKt.lazy(new OptionalSessionProvider(this));
        this.jwtAuth = LazyKt.lazy(new JwtAuthProvider(this));
        this.passwordAuth = LazyKt.lazy(new PasswordAuthProvider(this));
        this.intentLauncher = LazyKt.lazy(new LocalStoreProvider(this));
        this.lifecycleLogger = LazyKt.lazy(new SessionFlowProvider(this));
        this.workRunner = LazyKt.lazy(new TokenWorkerProvider(this));
        this.initMetric = LazyKt.lazy(new SdkInitState(this));
        this.sessionMetric = LazyKt.lazy(new SdkSessionState(this));
        this.cache = LazyKt.lazy(() -> new CacheManager(this));
        this.logHub = LazyKt.lazy(() -> new LogHub(this));
        this.localeProvider = LazyKt.lazy(() -> new LocaleProvider(this));
        this.apiClient = LazyKt.lazy(() -> new app.net.ApiClient(this));
        this.settingsStore = new SettingsStore(this);
        this.settingsHolder = this.settingsStore;
        this.credentials = new LockController(this);
        this.sessionLock.state = this.credentials;
        // The login the session lock holds is kept with the credentials (a new session of the app
        // goes on with it).
        this.sessionLock.attach(this.credentials.scope);
        this.clientInfo = new ClientInfo(this);
        // The resolver keeps its permission validators but reads none of them; its checks come
        // from its own lazy permission list.
        this.stateResolver = new StateResolver(this, null);
        // The delegate reads the lifecycle and tracker, so it is built last.
        this.delegate = new SessionDelegate(this);
        // The session's SAM session, built over this session (SessionSupplier): its token requests,
        // the device time check and the client description read it from here on.
        attachSam((SamSessionApi) new app.sam.SessionSupplier(new app.sam.TransactionConfig(this)).invoke());
        // The lifecycle logger follows the app's activities from the session's start (the device
        // checks read the resumed one from it); the session's dispose reaches it too.
        getPermissions().setRegistered(true);
        // The session is built: its loggers write through the log hub from now on (getLogTarget).
        this.built = true;
        this.logConfig.cachedLogger = null;
    }

    /**
     * The sink the session's loggers write to: the log hub's trace logger (its "trace" file, which
     * work 600 uploads, the crash reports' log and logcat with the cloud switch); while the session
     * is built, logcat under the "renbeza" tag.
     */
    public final app.log.TaggedLogger getLogTarget() {
        // The hub's logger reads the settings as it is built, its file records the app's
        // visibility (the device requirement) and its session sink writes to the crash reporter;
        // each logs as it is built: to logcat meanwhile.
        if (built && buildingLogTarget.get() == null) {
            buildingLogTarget.set(Boolean.TRUE);
            try {
                getCrashReporter();
                getPermissionRequester();
                return (app.log.TaggedLogger) logHub.getValue().logFactory.getValue();
            } finally {
                buildingLogTarget.remove();
            }
        }
        app.log2.LogCatOptions options = new app.log2.LogCatOptions(settingsStore == null || settingsStore.getLogLevel() == null
                // Until the settings are built (they log while they are built), everything is logged.
                ? app.log2.LogCatOptions.verboseLevel : settingsStore.getLogLevel().intValue(), "renbeza", null);
        return new app.log.TaggedLogger(new app.log2.LogCatLogger(options), "renbeza", 0);
    }

    // ---- parts -------------------------------------------------------------------------------

    @Override
    public final Application getApplication() {
        return application;
    }

    @Override
    public final AppContext getAppContext() {
        return appContext;
    }

    @Override
    public final ApiEndpoint getConfig() {
        return endpoint;
    }

    @Override
    public final SettingsStore getSettings() {
        return settingsStore;
    }

    @Override
    public final SessionDelegate getDelegate() {
        return delegate;
    }

    @Override
    public final ClientSession getSessionEvents() {
        return clientSession;
    }

    public final ClientSession getClientSession() {
        return clientSession;
    }

    @Override
    public final ClientInfo getStateOwner() {
        return clientInfo;
    }

    public final LockController getCredentials() {
        return credentials;
    }

    public final HandlerHost getHost() {
        return lifecycle;
    }

    @Override
    public final HandlerHost getHost2() {
        return lifecycle;
    }

    /** The handler host the session's services run their coroutines on (getHost2). */
    @Override
    public final HandlerHost getDispatcher() {
        return getHost2();
    }

    @Override
    public final ServerTime getUpdates() {
        return serverTime;
    }

    @Override
    public final void applyUpdate(ServerTime serverTime) {
        this.serverTime = serverTime;
    }

    // ---- lazily built services ---------------------------------------------------------------

    @Override
    public final ConfigStore getAppState() {
        return configStore.getValue();
    }

    @Override
    public final LoginManager getAuthState() {
        return loginManager.getValue();
    }

    @Override
    public final TransactionManager getCaptureSettings() {
        return transactionManager.getValue();
    }

    @Override
    public final RuntimeRequirement getPermissionRequester() {
        return requirement.getValue();
    }

    @Override
    public final CrashReporter getCrashReporter() {
        return crashReporter.getValue();
    }

    @Override
    public final EventSink getProximitySensor() {
        return messaging.getValue();
    }

    @Override
    public final ObjectFactory getSensorSource() {
        return sessionCore.getValue();
    }

    @Override
    public final TokenProvider createSession(AuthMethod method) {
        return method == AuthMethod.JWT ? jwtAuth.getValue() : passwordAuth.getValue();
    }

    @Override
    public final IntentLauncher getSettings2() {
        return intentLauncher.getValue();
    }

    @Override
    public final ActivityLifecycleLogger getPermissions() {
        return lifecycleLogger.getValue();
    }

    @Override
    public final WorkScheduler getOverlayState() {
        return workRunner.getValue();
    }

    /** The session's work scheduler (getOverlayState), as the push dispatcher names it. */
    public final WorkScheduler getWorkScheduler() {
        return getOverlayState();
    }

    @Override
    public final Metric getTimer() {
        return sessionMetric.getValue();
    }

    public final Metric getInitMetric() {
        return initMetric.getValue();
    }

    @Override
    public final CacheOps getSetupState() {
        return cache.getValue();
    }

    @Override
    public final FlushableSink getEntryPoint() {
        return logHub.getValue();
    }

    @Override
    public final SessionLock getSessionLock() {
        return sessionLock;
    }

    @Override
    public final LocaleProvider getPreferences() {
        return localeProvider.getValue();
    }

    @Override
    public final SamSessionApi getScheduler() {
        return samSession;
    }

    /** The SAM client attaches its session here when it starts; null until then. */
    public final void attachSam(SamSessionApi samSession) {
        this.samSession = samSession;
    }

    /** The POS server the bound service hands out (ServerService), built on first bind. */
    public final dagger.Lazy<app.payment.Dispatcher> serverHolder = dagger.internal.DoubleCheck.lazy(() -> new app.payment.Dispatcher(this));

    /** The push client the push service feeds (PushService): the Firebase messaging of the session. */
    public final EventSink backendClient() {
        return getProximitySensor();
    }

    /**
     * The session's runtime requirement: the device monitor joined with the runtime group, which
     * holds the default hardware entries and the service flags.
     */
    public final app.device.check.MergedRequirement newRequirement() {
        app.device.check.RuntimePermissions runtime = new app.device.check.RuntimePermissions(this);
        runtime.addBasicRuntime();
        runtime.addGranted(new app.device.check.ServiceFlags(this));
        return new app.device.check.MergedRequirement(new app.device.check.DeviceStateMonitor(this, lifecycleLogger()), runtime.new RuntimeGroup());
    }

    /** The lifecycle logger the SDK's Android components report to. */
    public final ActivityLifecycleLogger lifecycleLogger() {
        return getPermissions();
    }

    // ---- loggers -----------------------------------------------------------------------------

    @Override
    public final RichLogger getLogger() {
        return logConfig.getLogger();
    }

    @Override
    public final RichLogger getReporter() {
        return ((Logger) getLogger()).withTag("rep");
    }

    @Override
    public final RichLogger getTracker() {
        return ((Logger) getLogger()).withTag("trc");
    }

    @Override
    public final RichLogger getTelemetry() {
        return ((Logger) getLogger()).withTag("tlm");
    }

    // ---- storage -----------------------------------------------------------------------------

    @Override
    public final Preferences createEventSource(int maxSize) {
        // One store per name hash: every caller asking for the same hash shares its values.
        return eventSources.computeIfAbsent(maxSize, key -> new PreferenceStore(this, key.intValue(), false));
    }

    @Override
    public final ResourceHandle getResource(final String resource) {
        return new ResourceHandle(application, resource);
    }

    // ---- requests ----------------------------------------------------------------------------

    @Override
    public final <S, T> T executeRequest(BaseRequest<S, ?, T> request, ResponseMapper responseMapper) {
        if (disposed) {
            throw new IllegalStateException("session disposed: " + request);
        }
        return apiClient.getValue().execute(request, responseMapper);
    }

    @Override
    public final <S, T> AsyncResult executeAsync(BaseRequest<S, ?, T> request, kotlin.jvm.functions.Function2<? super T, ? super Failure, kotlin.Unit> callback) {
        return new AsyncResult(requestExecutor.submit(() -> {
            T value = null;
            Failure failure = null;
            try {
                value = executeRequest(request, null);
            } catch (Exception error) {
                // Failures the request reports are handed to the callback; anything else ends
                // the task with the exception.
                if (!(error instanceof failure.HasFailure)) {
                    throw error;
                }
                failure = ((failure.HasFailure) error).getFailure();
            }
            callback.invoke(value, failure);
            return value;
        }));
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    // ---- state -------------------------------------------------------------------------------

    @Override
    public final id.TerminalState computeState(Deployment deployment) {
        return stateResolver.computeState(deployment);
    }

    @Override
    public final boolean isLocked() {
        return stateResolver.isLocked();
    }

    @Override
    public final boolean hasPermissions() {
        return stateResolver.hasPermissions();
    }

    @Override
    public final String describeState(id.TerminalState state) {
        return stateResolver.describeState(state);
    }

    @Override
    public final Set<Privilege> getPrivileges() {
        // The privileges are those of the merchant the config store holds. A terminal without one
        // (a fresh install) holds the local CONFIG privilege, as the app's own work does
        // (WorkerBase): enough to log in (Action.LOGIN) and be configured, nothing more.
        app.payment2.Terminal terminal = getAppState().getHandle();
        return terminal == null ? kotlin.collections.SetsKt.setOf(id.LocalPrivilege.CONFIG) : terminal.getPrivileges();
    }

    @Override
    public final void handleIntent(Deployment deployment, Intent intent) {
        clientInfo.handleIntent(deployment, intent);
        getSetupState().handleIntent(deployment, intent);
        WorkScheduler work = getOverlayState();
        if (work != null) {
            work.handleIntent(deployment, intent);
        }
        // The config store and the pending transactions subscribe their push handlers.
        getAppState().handleIntent(deployment, intent);
        getCaptureSettings().txnRecords.getValue().handleIntent(deployment, intent);
        SamSessionApi sam = samSession;
        if (sam != null) {
            sam.handleIntent(deployment, intent);
        }
    }

    @Override
    public final boolean isCancelled() {
        return !launcher.isActive();
    }

    /** A session counts as switched off once disposed. */
    @Override
    public final boolean isEnabled() {
        return isDisposed();
    }

    @Override
    public final boolean isDisposed() {
        return disposed || !launcher.isActive();
    }

    @Override
    public final void dispose(Disposable.DisposeMode disposeMode, Deployment deployment) {
        if (disposeMode.disposesState()) {
            disposed = true;
            requestExecutor.shutdown();
        }
        SamSessionApi sam = samSession;
        if (sam != null) {
            sam.dispose(disposeMode, deployment);
        }
        if (disposeMode.clearsState()) {
            for (Preferences preferences : eventSources.values()) {
                preferences.dispose(disposeMode, deployment);
            }
        }
        lifecycle.dispose(disposeMode, deployment);
        getPermissions().dispose(disposeMode, deployment);
    }

    @Override
    public final void reset() {
        Disposable.disposeDefault(this, Disposable.DisposeMode.CLEAR, null, 2);
    }

    @Override
    public final String describe(Deployment deployment) {
        return toDescription(null);
    }

    @Override
    public final String toString() {
        return app.font.FontUtils.describeWithArgs(this, new Object[]{clientInfo.getLabel()}, false);
    }
}
