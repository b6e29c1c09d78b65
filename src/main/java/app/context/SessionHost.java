package app.context;

import app.async.AsyncResult;
import app.common2.ApplicationProvider;
import app.common2.ServerTime;
import app.core.AuthMethod;
import app.core.Cancellable;
import app.core.Disposable;
import app.core.HandlerHost;
import app.core.HandlerProvider;
import app.core.IntentHandler;
import app.core.IntentLauncher;
import app.device.check.RuntimeRequirement;
import app.core.TokenProvider;
import app.crash.CrashReporter;
import app.cache.CacheOps;
import app.device.check.ActivityLifecycleLogger;
import failure.Failure;
import app.log.LoggerProvider;
import app.log.RichLogger;
import app.logging2.FlushableSink;
import app.core.LocaleProvider;
import app.metrics.Metric;
import app.request.EventSink;
import app.request.ObjectFactory;
import app.resource.ResourceHandle;
import app.sam.SamSessionApi;
import app.work.WorkScheduler;
import api.BaseRequest;
import api.ResponseMapper;
import config.flow.ConfigStore;
import id.AppContext;
import id.PrivilegeHolder;
import login.flow.LoginManager;
import preference.PreferencePropertiesKt;
import preference.Preferences;
import preference.PreferenceSource;
import transaction.TransactionManager;

/**
 * Aggregates the services one session exposes, so callers reach loggers, stores, locks and request
 * execution through a single handle.
 */
public interface SessionHost extends ApplicationProvider, StateSource, PreferenceSource, PrivilegeHolder, LoggerProvider, Cancellable, IntentHandler, Disposable, HandlerProvider {
  IntentLauncher getSettings2();

  WorkScheduler getOverlayState();

  SettingsStore getSettings();

  ConfigStore getAppState();

  CacheOps getSetupState();

  /**
   * StateResolver synchronizes on the returned lock's state field before reading isLocked, so that
   * field must be a shared monitor.
   */
  SessionLock getSessionLock();

  ServerTime getUpdates();

  Metric getTimer();

  LocaleProvider getPreferences();

  RichLogger getReporter();

  <S, T> AsyncResult executeAsync(BaseRequest<S, ?, T> request, kotlin.jvm.functions.Function2<? super T, ? super Failure, kotlin.Unit> callback);

  TokenProvider createSession(AuthMethod method);

  FlushableSink getEntryPoint();

  /** The flow store's name of the log sink flushed when a flow scope closes (getEntryPoint). */
  default FlushableSink getFlushSink() {
    return getEntryPoint();
  }

  LoginManager getAuthState();

  EventSink getProximitySensor();

  CrashReporter getCrashReporter();

  /** Whether errors are reported: a crash reporter exists (Crashlytics is present). */
  default boolean isReportingEnabled() {
    return getCrashReporter() != null;
  }

  Preferences createEventSource(int maxSize);

  RichLogger getTracker();

  RichLogger getTelemetry();

  @Override
  HandlerHost getHost2();

  /** The handler host the session's native modules get their worker handler from (getHost2). */
  default HandlerHost getExecutors() {
    return getHost2();
  }

  <S, T> T executeRequest(BaseRequest<S, ?, T> request, ResponseMapper responseMapper);

  /**
   * Callers in this package cast the result to ClientInfo, so implementations must return one.
   */
  ClientInfo getStateOwner();

  /** The app and device the session runs in (version, model), read from its ClientInfo. */
  default context.Environment getEnvironment() {
    return new context.EnvironmentImpl(getStateOwner());
  }

  ApiEndpoint getConfig();

  ClientSession getSessionEvents();

  /** The client session, as the flow listeners know the session (getSessionEvents). */
  default ClientSession getIdentity() {
    return getSessionEvents();
  }

  /** The app and device the session runs in, as log lines describe it (getStateOwner). */
  default SessionInfo getSessionInfo() {
    return getStateOwner();
  }

  SessionDelegate getDelegate();

  ObjectFactory getSensorSource();

  @Override
  RichLogger getLogger();

  ActivityLifecycleLogger getPermissions();

  /** The activity lifecycle tracker (getPermissions), whose activityTracker holds the current activity. */
  default ActivityLifecycleLogger getUi() {
    return getPermissions();
  }

  /** The app-event log (the lifecycle tracker's logEvent), as the receipt sender records "txn_send_receipt". */
  default ActivityLifecycleLogger getAnalytics() {
    return getPermissions();
  }

  RuntimeRequirement getPermissionRequester();

  /** The session's device requirement, as the transaction flow's feature channels read it. */
  default RuntimeRequirement getFeatureRegistry() {
    return getPermissionRequester();
  }

  /** The session's device requirement, under the name the flow's queries read it by. */
  default RuntimeRequirement getDevice() {
    return getPermissionRequester();
  }

  int getRetryCount();

  ResourceHandle getResource(final String resource);

  void applyUpdate(ServerTime serverTime);

  boolean isDisposed();

  /** Whether the session still runs: it is not disposed. */
  default boolean isActive() {
    return !isDisposed();
  }

  AppContext getAppContext();

  /**
   * Where the locale-specific Resources come from: the activity watcher, whose getResources gives
   * the current (or last resumed) activity's Resources, or null when there is none.
   */
  default ActivityLifecycleLogger getResourceSource() {
    return getPermissions();
  }

  /** A short description of the session for the given deployment (logs and labels). */
  String describe(app.payment2.Deployment deployment);

  @Override
  default Preferences getStorage() {
    int defaultIndex = PreferencePropertiesKt.DEFAULT_INDEX;
    // Every call passes the same constant, so each default storage comes from createEventSource
    // with identical arguments.
    return createEventSource(-944144946);
  }

  /**
   * Static helper for callers that hold only the interface: runs the request with a null response
   * mapper and returns its result unchanged.
   */
  static Object execute(SessionHost initializer, BaseRequest request) {
      return initializer.executeRequest(request, null);
  }

  /** execute under the name the log upload calls: the request runs without response options. */
  static Object runWithoutOptions(SessionHost initializer, BaseRequest request) throws api.ApiErrorException {
      return execute(initializer, request);
  }

  /** The preference storage of the given index, as createEventSource gives it. */
  default Preferences getPreferenceStore(int index) {
    return createEventSource(index);
  }

  /** The operator sessions, as the configuration store (getAppState) holds them. */
  default app.payment3.OperatorSessions getOperatorSessions() {
    return new app.payment3.OperatorSessions(getAppState());
  }

  /** The locale provider, as getPreferences gives it. */
  default LocaleProvider getLocaleManager() {
    return getPreferences();
  }

  /** The locale provider, under the name the POS-link request handlers read their fallback locales through. */
  default LocaleProvider getLocaleSettings() {
    return getPreferences();
  }

  /** The locale provider, as the transaction request handler reads its default locale. */
  default LocaleProvider getLocalization() {
    return getPreferences();
  }

  /** The locale provider, under the name the receipt sender localizes its resources through. */
  default LocaleProvider getLocalizer() {
    return getPreferences();
  }

  /** Runs the request in the background and hands its result to callback, as executeAsync does (the receipt send). */
  default <S, T> AsyncResult execute(BaseRequest<S, ?, T> request, kotlin.jvm.functions.Function2<? super T, ? super Failure, kotlin.Unit> callback) {
    return executeAsync(request, callback);
  }

  /** The client description, as getStateOwner gives it. */
  default ClientInfo getClientInfo() {
    return getStateOwner();
  }

  /** The client description (getStateOwner), under the name the payment context reads the app version from. */
  default ClientInfo getClient() {
    return getStateOwner();
  }

  /** The SAM session, as getScheduler gives it. */
  default SamSessionApi getSamProvider() {
    return getScheduler();
  }

  TransactionManager getCaptureSettings();

  SamSessionApi getScheduler();

  void reset();

  // The services under the names the flow and transaction files call them by; each forwards to the member that
  // holds it.

  /** The options the app opened the session with (its flow listener and switch configuration). */
  default AppContext getCallback() {
    return getAppContext();
  }

  /** The client session that owns this host, as getSessionEvents gives it. */
  default ClientSession getOwner() {
    return getSessionEvents();
  }

  /** Whether a user is signed in: the privilege check the session makes before operations. */
  default boolean isAuthenticated() {
    return hasPermissions();
  }

  /**
   * The check a listing of every transaction makes (TransactionManager's get-all request, through
   * ContextCharacterLookup): a user is signed in.
   */
  default boolean getCharacter() {
    return isAuthenticated();
  }

  /** The config flow's rk_pin check: the PIN module's key manager pre-initialized for this session. */
  default PinKeyChecker getPinChecker() {
    return new PinKeyChecker(this);
  }

  /**
   * Whether the session is locked, as a login flow starts with it (its lgn_locked metric): the
   * lock outlasts the flow.
   */
  default boolean isPersistent() {
    return isLocked();
  }

  /** Runs the request in the background, as executeAsync does (the POS store look-up). */
  default <S, T> AsyncResult submit(BaseRequest<S, ?, T> request, kotlin.jvm.functions.Function2<? super T, ? super Failure, kotlin.Unit> callback) {
    return executeAsync(request, callback);
  }

  /** The cache operations, as getSetupState gives them. */
  default CacheOps getCacheManager() {
    return getSetupState();
  }

  /** The cache operations, as getSetupState gives them. */
  default CacheOps getCacheStore() {
    return getSetupState();
  }

  /** The cache operations, as getSetupState gives them. */
  default CacheOps getCacheOps() {
    return getSetupState();
  }

  /** The cache operations, as getSetupState gives them (the config flow's remote-key steps read them so). */
  default CacheOps getCache() {
    return getSetupState();
  }

  /** The transaction manager, as getCaptureSettings gives it (the config flow's kernel step reads it so). */
  default TransactionManager getTransactions() {
    return getCaptureSettings();
  }

  /** The kernel sessions of the card reads, which the transaction manager keeps. */
  default transaction.KeyManager getKeyManager() {
    return getCaptureSettings().keyManager;
  }

  /** The kernel sessions (getKeyManager), as the flow's kernel-session supplier creates them. */
  default transaction.KeyManager getKernelFactory() {
    return getKeyManager();
  }

  /** The transaction manager, as getCaptureSettings gives it. */
  default TransactionManager getTransactionManager() {
    return getCaptureSettings();
  }

  /** The transaction manager, as getCaptureSettings gives it (the completion work's outcome step reads it so). */
  default TransactionManager getManager() {
    return getCaptureSettings();
  }

  /** How many times the session retried (getRetryCount), as the card-tap prompt shows it. */
  default int attemptCount() {
    return getRetryCount();
  }

  /** The session's record cache (getSetupState), whose records the card-tap prompt looks up. */
  default app.cache.CacheManager readers() {
    return (app.cache.CacheManager) getSetupState();
  }

  /**
   * The logger the named native module passes its log lines to (the trace logger), with the
   * native log level its setting gives ("pin": the PIN log level).
   */
  default pinentry.PinHandle find(String module) {
    SettingsStore settings = getSettings();
    return new pinentry.PinHandle(module, getTracker(), "pin".equals(module) ? settings.getLogLevelPin() : settings.getLogLevel());
  }

  /** The settings, as getSettings gives them. */
  default SettingsStore getSettingsStore() {
    return getSettings();
  }

  /**
   * The session's own settings, the defaults a transaction falls back to when its flow sets
   * nothing (the card await strategy, the terminal config).
   */
  default SettingsStore defaults() {
    return getSettings();
  }

  /** The defaults (defaults()), under the getter name the card-await lookup reads them by. */
  default SettingsStore getDefaults() {
    return defaults();
  }

  /**
   * What the config flow set for this session and overrides the defaults: the config store's
   * kept values (its terminal config, null while none is kept).
   */
  default config.flow.SessionConfigStore overrides() {
    return getAppState().store;
  }

  /** The session's own metric, the default the channel metrics sit beside (as getTimer gives it). */
  default Metric defaultMetric() {
    return getTimer();
  }

  /** The app switch (POS apps reaching the terminal): enabled while its setting is on. */
  default app.common2.Switchable getAppSwitch() {
    final SettingsStore settings = getSettings();
    return settings::isAppSwitchEnabled;
  }

  /** The sign-in state of the session: the session answers isAuthenticated itself. */
  default SessionHost getAuthentication() {
    return this;
  }

  /** The last server time, as getUpdates gives it. */
  default ServerTime getServerTime() {
    return getUpdates();
  }

  /** The trace logger, as getTracker gives it. */
  default RichLogger getTraceLogger() {
    return getTracker();
  }

  /** The store of the merchant profile: the configuration store, as getAppState gives it. */
  default ConfigStore getProfileStore() {
    return getAppState();
  }

  /** The sender of result intents to other apps, over the application and this session's logger. */
  default core.IntentSender getIntentSender() {
    return new core.IntentSender(getApplication(), getLogger());
  }
}
