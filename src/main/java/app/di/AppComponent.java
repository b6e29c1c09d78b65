/*
 * Application-scoped injector that owns thirteen lazily built singletons and the bridge to the
 * shared client session. The constructor wraps each ObjectProvider id in DoubleCheck, so the first
 * get() on a field builds its object and later calls return that same instance. Providers look
 * each other up through this component's fields at get() time, so construction order does not
 * matter, but all fields must be set before any get(). Session-backed values such as config,
 * locale provider, transaction manager and session delegate go through getRenbezaComponent, which
 * creates the registry's client session once and then reuses it.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import transaction.TransactionManager;

import app.core.LocaleProvider;

import io.renbeza.app.R;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.common.storage.RenbezaDatabase;

import java.util.Arrays;

import okhttp3.OkHttpClient;

import app.context.ClientSession;
import app.context.SessionRegistry;

import config.flow.ConfigStore;


/**
 * Application-wide injector; provides the app's singleton dependencies.
 */
public final class AppComponent extends ViewModelComponentBase {

  /**
   * The first call creates the registry's RenbezaComponent if none exists; getSdkSession then
   * reads config from that same instance.
   */
  @Override
    public final void injectRenbezaApplication(RenbezaApplication renbezaApplication) {
    renbezaApplication.component = getRenbezaComponent();
    renbezaApplication.configManager = getSdkSession();
    // The navigator is the same memoized instance that activity and fragment injectors receive.
    renbezaApplication.navigator = navigatorProvider.get();
    }

  public final AppComponent self = this;

  public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;

  public javax.inject.Provider<id.DeviceIdentity> environmentProvider;

  public javax.inject.Provider<id.AppContext> renbezaOptionsProvider;


  public javax.inject.Provider<navigation.AppNavigator> navigatorProvider;


  public javax.inject.Provider<xe.NotificationHelper> notificationHelperProvider;

  public javax.inject.Provider<OkHttpClient> vaultProvider;

  public javax.inject.Provider<app.flow.FlowListener> flowListenerProvider;

  public javax.inject.Provider<app.common.NavigationHandler> authenticatorProvider;

  public javax.inject.Provider<xe.DeviceProperties> deviceProperties;

  public javax.inject.Provider<RenbezaDatabase> databaseProvider;

  public javax.inject.Provider<app.events.EventDao> dbDaoProvider;

  public javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> cryptoProvider;

  public javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public javax.inject.Provider<app.common.ProcessController> storageProvider;

  public AppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule a_2Var) {
    this.applicationModule = a_2Var;
    // Ids are the ObjectProvider switch cases. For example, renbezaOptionsProvider (id 0) builds a
    // PinPadFactory that pulls id 1 (environment) and id 2 (flow listener). Id 2 in turn pulls id
    // 3 (navigator, which needs id 4) and id 5.
    this.environmentProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 1));
    this.deviceProperties = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 4));
    this.navigatorProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 3));
    this.notificationHelperProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 5));
    this.flowListenerProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 2));
    this.renbezaOptionsProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 0));
    this.authenticatorProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 6));
    this.databaseProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 8));
    this.dbDaoProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 7));
    this.cryptoProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 9));
    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 11));
    this.storageProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 10));
    this.vaultProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider<>(this, 12));
  }

  /**
   * Follows the app component to the client session, then to its delegate, then to the locale
   * provider; a null result throws NullPointerException instead of being injected.
   */
  public static LocaleProvider getLocaleProvider(AppComponent appComponent) {
    LocaleProvider localeProvider = appComponent.getDatabaseComponent().getLocaleProvider();
    dagger.internal.Preconditions.checkNotNullFromProvides(localeProvider);
    return localeProvider;
  }

  /** The view-model factory's name for the locale provider. */
  public static LocaleProvider getReceiptRepo(AppComponent appComponent) {
    return getLocaleProvider(appComponent);
  }

  /**
   * Reads the transaction manager from the shared client session, failing with
   * NullPointerException if it is null.
   */
  public static TransactionManager getTerminalSettings(AppComponent appComponent) {
    TransactionManager transactionManager = appComponent.getRenbezaComponent().getTransactionManager();
    dagger.internal.Preconditions.checkNotNullFromProvides(transactionManager);
    return transactionManager;
  }

    /**
     * Returns an empty immutable set, so no value is bound for this flag.
     */
    @Override
  public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return com.google.common.collect.ImmutableSet.of();
    }

  /**
   * Each call returns a new holder bound to this component.
   */
  @Override
  public final AppComponentHolder retainedComponentBuilder() {
    return new AppComponentHolder(this.self);
  }

  /**
   * Reads config from the shared client session and rejects null with NullPointerException.
   */
  public final ConfigStore getSdkSession() {
    ConfigStore configStore = getRenbezaComponent().getConfig();
    dagger.internal.Preconditions.checkNotNullFromProvides(configStore);
    return configStore;
  }

  public final ClientSession getRenbezaComponent() {
    // Resolved before taking the lock; the memoized provider builds the options object only on the
    // first call.
    id.AppContext renbezaOptions = renbezaOptionsProvider.get();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renbezaOptions, "renbezaOptions");
    SessionRegistry registry = SessionRegistry.INSTANCE;
    ClientSession component;
    // Locking the registry makes check-then-create atomic among callers that lock the same
    // instance, so two threads cannot each create a session. Once a session exists, the options
    // passed here are not used.
    synchronized (registry) {
      component = registry.getComponent();
      if (component == null) {
        component = registry.createComponent(renbezaOptions);
      }
    }
    return component;
  }

  public final app.context.SessionDelegate getDatabaseComponent() {
    // Goes through the client session's session field to its delegate, which is the source for the
    // locale provider and fragment info lookups.
    app.context.SessionDelegate clientSession = getRenbezaComponent().session.getDelegate();
    dagger.internal.Preconditions.checkNotNullFromProvides(clientSession);
    return clientSession;
  }

  /**
   * One class serves every binding: the id picks the branch in get(), and the DoubleCheck wrapper
   * set up in the constructor keeps each branch to a single instance per component.
   */
  public static final class ObjectProvider<T> implements javax.inject.Provider<T> {
    public final AppComponent component;
    public final int id;

    public ObjectProvider(AppComponent appComponent, int i) {
      this.component = appComponent;
      this.id = i;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Each branch returns through an unchecked cast to T, so the id given to a provider must
      // match the type of the field it fills.
      switch (this.id) {
        case 0:
          {
            // The options object needs the application, the environment (id 1) and the flow
            // listener (id 2); both are fetched through their memoized providers.
            Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule);
            id.DeviceIdentity environment = this.component.environmentProvider.get();
            app.flow.FlowListener flowListener = this.component.flowListenerProvider.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(environment, "environment");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowListener, "flowListener");
            return (T) new app.pinpad.PinPadFactory(application, environment, flowListener);
          }
        case 1:
          return (T) new app.pinpad.ConfigManager();
        case 2:
          {
            Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule);
            navigation.AppNavigator navigator = this.component.navigatorProvider.get();
            xe.NotificationHelper notificationHelper = this.component.notificationHelperProvider.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "navigator");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationHelper, "notificationHelper");
            return (T) new FlowInterceptorImpl(application, navigator, notificationHelper);
          }
        case 3:
          {
            xe.DeviceProperties properties = this.component.deviceProperties.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(properties, "deviceProperties");
            return (T) new AppNavigator(properties);
          }
        case 4:
          {
            // Reads the isTablet boolean resource once; the device properties built from it feed
            // the navigator (id 3).
            Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule);
            return (T) new xe.DeviceProperties(context.getResources().getBoolean(R.bool.isTablet));
          }
        case 5:
          {
            Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule);
            return (T) new CloudNotificationHelper(application);
          }
        case 6:
          {
            Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule);
            return (T) new BiometricAuthenticator(application);
          }
        case 7:
          {
            // The DAO comes from the single database instance built by id 8, so every DAO lookup
            // here uses that one database.
            RenbezaDatabase renbezaDatabase = this.component.databaseProvider.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renbezaDatabase, "renbezaDatabase");
            app.events.EventDao eventDao = renbezaDatabase.eventDao();
            dagger.internal.Preconditions.checkNotNullFromProvides(eventDao);
            return (T) eventDao;
          }
        case 8:
          // Builds RenbezaDatabase under the name RenbezaDB on the application context.
          return (T) androidx.room.Room.databaseBuilder(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule), RenbezaDatabase.class, "RenbezaDB").build();
        case 9:
          {
            // Shares the coroutines library's IO dispatcher rather than creating a new pool.
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
            dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
            return (T) dispatcher;
          }
        case 10:
          {
            SharedPreferences sharedPreferences = this.component.sharedPreferencesProvider.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            return (T) new OnboardingPreferences(sharedPreferences);
          }
        case 11:
          {
            // The private RenbezaPublicStorage file; OnboardingPreferences (id 10) wraps it.
            SharedPreferences sharedPreferences = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationModule)
                    .getSharedPreferences("RenbezaPublicStorage", Context.MODE_PRIVATE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "application.getSharedPre\u2026e\", Context.MODE_PRIVATE)");
            return (T) sharedPreferences;
          }
        case 12:
          {
            // HTTP client pinning the environment's certificates for its host
            id.DeviceIdentity environment = this.component.environmentProvider.get();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(environment, "environment");
            // Pins every certificate pin from the environment for its single pinned host; requests
            // to any other host are not checked against pins.
            okhttp3.CertificatePinner.Builder pinnerBuilder = new okhttp3.CertificatePinner.Builder();
            String host = environment.getPinnedHost();
            // toArray and copyOf turn the pin collection into the varargs array that add expects.
            String[] pins = environment.getCertificatePins().toArray(new String[0]);
            pinnerBuilder.add(host, Arrays.copyOf(pins, pins.length));
            okhttp3.CertificatePinner pinner = pinnerBuilder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.certificatePinner(pinner);
            return (T) clientBuilder.build();
          }
        // An id outside 0 to 12 throws AssertionError carrying that id.
        default:
          throw new AssertionError(this.id);
      }
    }
  }
}
