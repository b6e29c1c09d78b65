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

import jk.z_2;

import app.context.ClientSession;
import app.context.SessionRegistry;
import app.context.RenbezaComponent;

import config.flow.ConfigStore;

import r8.j0_2;

/**
 * Application-wide injector; provides the app's singleton dependencies.
 */
public final class AppComponent extends ViewModelComponentBase {

  /**
   * The first call creates the registry's RenbezaComponent if none exists; getSdkSession then
   * reads config from that same instance.
   */
  @Override
    public final void inject(RenbezaApplication renbezaApplication) {
    renbezaApplication.component = getRenbezaComponent();
    renbezaApplication.configManager = getSdkSession();
    renbezaApplication.navigator = navigatorProvider.get();
    }

  public final AppComponent self = this;

  public final nc.a_2 applicationModule;

  public sg.Provider<id.DeviceIdentity> environmentProvider;

  public sg.Provider<id.AppContext> renbezaOptionsProvider;


  public sg.Provider<xe.Navigator> navigatorProvider;


  public sg.Provider<xe.NotificationHelper> notificationHelperProvider;

  public sg.Provider<z_2> vaultProvider;

  public sg.Provider<app.flow.FlowListener> flowListenerProvider;

  public sg.Provider<app.common.NavigationHandler> authenticatorProvider;

  public sg.Provider<xe.DeviceProperties> deviceProperties;

  public sg.Provider<RenbezaDatabase> databaseProvider;

  public sg.Provider<app.events.EventDao> appComponent_eventDao;

  public sg.Provider<wj.y_2> appComponent_scheduler;

  public sg.Provider<SharedPreferences> sharedPreferencesProvider;

  public sg.Provider<app.common.ProcessController> appComponent_preferences;

  /**
   * Each id picks a case in ObjectProvider.get. Dependencies are read from these fields only when
   * get() runs, so assignment order matters only if a provider is resolved during construction.
   */
  public AppComponent(nc.a_2 a_2Var) {
    this.applicationModule = a_2Var;
    this.environmentProvider = qc.a_2.a(new ObjectProvider<>(this, 1));
    this.deviceProperties = qc.a_2.a(new ObjectProvider<>(this, 4));
    this.navigatorProvider = qc.a_2.a(new ObjectProvider<>(this, 3));
    this.notificationHelperProvider = qc.a_2.a(new ObjectProvider<>(this, 5));
    this.flowListenerProvider = qc.a_2.a(new ObjectProvider<>(this, 2));
    this.renbezaOptionsProvider = qc.a_2.a(new ObjectProvider<>(this, 0));
    this.authenticatorProvider = qc.a_2.a(new ObjectProvider<>(this, 6));
    this.databaseProvider = qc.a_2.a(new ObjectProvider<>(this, 8));
    this.appComponent_eventDao = qc.a_2.a(new ObjectProvider<>(this, 7));
    this.appComponent_scheduler = qc.a_2.a(new ObjectProvider<>(this, 9));
    this.sharedPreferencesProvider = qc.a_2.a(new ObjectProvider<>(this, 11));
    this.appComponent_preferences = qc.a_2.a(new ObjectProvider<>(this, 10));
    this.vaultProvider = qc.a_2.a(new ObjectProvider<>(this, 12));
  }

  /**
   * Goes through the client session on every call; nothing is cached here.
   */
  public static LocaleProvider getLocaleProvider(AppComponent appComponent) {
    LocaleProvider localeProvider = appComponent.getDatabaseComponent().getLocaleProvider();
    ak.c_2.m(localeProvider);
    return localeProvider;
  }

  public static TransactionManager getTerminalSettings(AppComponent appComponent) {
    TransactionManager transactionManager = appComponent.getRenbezaComponent().getTransactionManager();
    ak.c_2.m(transactionManager);
    return transactionManager;
  }

    @Override
  public final j0_2 getFlag() {
    int ignored = r8.y_2.c;
    return j0_2.h;
    }

  @Override
  public final AppComponentHolder getAppHolder() {
    return new AppComponentHolder(this.self);
  }

  public final ConfigStore getSdkSession() {
    ConfigStore configStore = getRenbezaComponent().getConfig();
    ak.c_2.m(configStore);
    return configStore;
  }

  /**
   * The check and create run under the lock on SessionRegistry.INSTANCE, so callers using this
   * path never create a second component.
   */
  public final RenbezaComponent getRenbezaComponent() {
    id.AppContext renbezaOptions = renbezaOptionsProvider.get();
    eh.Intrinsics.checkNotNullParameter(renbezaOptions, "renbezaOptions");
    SessionRegistry registry = SessionRegistry.INSTANCE;
    RenbezaComponent component;
    synchronized (registry) {
      component = registry.getComponent();
      if (component == null) {
        component = registry.createComponent(renbezaOptions);
      }
    }
    return component;
  }

  /**
   * Follows the component's session to its client session and passes it through ak.c_2.m.
   */
  public final ClientSession getDatabaseComponent() {
    ClientSession clientSession = getRenbezaComponent().session.getClientSession();
    ak.c_2.m(clientSession);
    return clientSession;
  }

  public static final class ObjectProvider<T> implements sg.Provider<T> {
    public final AppComponent component;
    public final int id;

    public ObjectProvider(AppComponent appComponent, int i) {
      this.component = appComponent;
      this.id = i;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      switch (this.id) {
        // Options need the environment (id 1) and the flow listener (id 2), which in turn pull the
        // navigator (3) and notification helper (5).
        case 0:
          {
            Application application = nc.b_2.a(this.component.applicationModule);
            id.DeviceIdentity environment = this.component.environmentProvider.get();
            app.flow.FlowListener flowListener = this.component.flowListenerProvider.get();
            eh.Intrinsics.checkNotNullParameter(environment, "environment");
            eh.Intrinsics.checkNotNullParameter(flowListener, "flowListener");
            return (T) new app.pinpad.PinPadFactory(application, environment, flowListener);
          }
        case 1:
          return (T) new app.pinpad.ConfigManager();
        case 2:
          {
            Application application = nc.b_2.a(this.component.applicationModule);
            xe.Navigator navigator = this.component.navigatorProvider.get();
            xe.NotificationHelper notificationHelper = this.component.notificationHelperProvider.get();
            eh.Intrinsics.checkNotNullParameter(navigator, "navigator");
            eh.Intrinsics.checkNotNullParameter(notificationHelper, "notificationHelper");
            return (T) new FlowInterceptorImpl(application, navigator, notificationHelper);
          }
        case 3:
          {
            // The navigator depends only on the device properties from id 4.
            xe.DeviceProperties properties = this.component.deviceProperties.get();
            eh.Intrinsics.checkNotNullParameter(properties, "deviceProperties");
            return (T) new AppNavigator(properties);
          }
        case 4:
          {
            Context context = nc.b_2.a(this.component.applicationModule);
            // The tablet flag is read from resources once, when this provider first builds the
            // object.
            return (T) new xe.DeviceProperties(context.getResources().getBoolean(R.bool.isTablet));
          }
        case 5:
          {
            Application application = nc.b_2.a(this.component.applicationModule);
            return (T) new CloudNotificationHelper(application);
          }
        case 6:
          {
            Application application = nc.b_2.a(this.component.applicationModule);
            return (T) new BiometricAuthenticator(application);
          }
        case 7:
          {
            // The event DAO comes from the database built by id 8.
            RenbezaDatabase renbezaDatabase = this.component.databaseProvider.get();
            eh.Intrinsics.checkNotNullParameter(renbezaDatabase, "renbezaDatabase");
            app.events.EventDao eventDao = renbezaDatabase.eventDao();
            ak.c_2.m(eventDao);
            return (T) eventDao;
          }
        case 8:
          // Builds RenbezaDatabase under the name RenbezaDB on the application context.
          return (T) ak.h_2.e(nc.b_2.a(this.component.applicationModule), RenbezaDatabase.class, "RenbezaDB").b();
        case 9:
          {
            ck.b_2 dispatcher = wj.o0_2.b;
            ak.c_2.m(dispatcher);
            return (T) dispatcher;
          }
        case 10:
          {
            SharedPreferences sharedPreferences = this.component.sharedPreferencesProvider.get();
            eh.Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            return (T) new OnboardingPreferences(sharedPreferences);
          }
        case 11:
          {
            // The private RenbezaPublicStorage file; OnboardingPreferences (id 10) wraps it.
            SharedPreferences sharedPreferences = nc.b_2.a(this.component.applicationModule)
                    .getSharedPreferences("RenbezaPublicStorage", Context.MODE_PRIVATE);
            eh.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "application.getSharedPre\u2026e\", Context.MODE_PRIVATE)");
            return (T) sharedPreferences;
          }
        case 12:
          {
            // HTTP client pinning the environment's certificates for its host
            id.DeviceIdentity environment = this.component.environmentProvider.get();
            // Every pin from the environment is registered against the single host from
            // getPinnedHost.
            eh.Intrinsics.checkNotNullParameter(environment, "environment");
            jk.g_2.a_2 pinnerBuilder = new jk.g_2.a_2();
            String host = environment.getPinnedHost();
            String[] pins = environment.getCertificatePins().toArray(new String[0]);
            pinnerBuilder.a(host, Arrays.copyOf(pins, pins.length));
            jk.g_2 pinner = new jk.g_2(ug.w_2.P0(pinnerBuilder.a), null);
            z_2.a_2 clientBuilder = new z_2.a_2();
            // When the new pinner differs from the builder's current one, y is cleared before t is
            // replaced.
            if (!eh.Intrinsics.areEqual(pinner, clientBuilder.t)) {
              clientBuilder.y = null;
            }
            clientBuilder.t = pinner;
            return (T) new z_2(clientBuilder);
          }
        default:
          // Only ids 0 to 12 are valid; any other id is a wiring error.
          throw new AssertionError(this.id);
      }
    }
  }
}
