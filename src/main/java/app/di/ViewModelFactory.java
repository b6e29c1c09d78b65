/*
 * Supplies the app's view models by name. The constructor creates one ViewModelSupplier per view
 * model, each tagged with a fixed id from 0 to 22, and getComponent maps each view model's fully
 * qualified class name to its supplier. When a supplier's get is called, it switches on its id and
 * builds a new view model from dependencies taken from the shared AppComponent, plus this
 * factory's SavedStateHandle for screens that keep saved state. The id passed in the constructor
 * must match the intended case in get, because the result is cast to T without any check.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.device.check.RuntimeRequirement;


import app.core.LocaleProvider;

import io.renbeza.ui.cancellation.CancellationViewModel;
import io.renbeza.ui.common.viewmodel.ResultViewModel;
import io.renbeza.ui.config.ConfigViewModel;
import io.renbeza.ui.help.HelpViewModel;
import io.renbeza.ui.intro.IntroViewModel;
import io.renbeza.ui.intro.instruction.InstructionViewModel;
import io.renbeza.ui.intro.onboarding.OnboardingViewModel;
import io.renbeza.ui.languages.LanguagesViewModel;
import io.renbeza.ui.login.LoginViewModel;
import io.renbeza.ui.main.MainViewModel;
import io.renbeza.ui.main.amount.AmountViewModel;
import io.renbeza.ui.main.cloud.CloudViewModel;
import io.renbeza.ui.main.details.TransactionDetailsViewModel;
import io.renbeza.ui.main.events.EventsViewModel;
import io.renbeza.ui.main.favorites.FavoritesViewModel;
import io.renbeza.ui.main.info.InfoViewModel;
import io.renbeza.ui.main.report.DailyReportViewModel;
import io.renbeza.ui.main.reports.DailyReportsViewModel;
import io.renbeza.ui.main.settings.SettingsViewModel;
import io.renbeza.ui.main.transactions.TransactionsViewModel;
import io.renbeza.ui.status.StatusViewModel;
import io.renbeza.ui.transaction.TransactionViewModel;
import io.renbeza.ui.web.WebViewModel;


import app.context.Describable;
import app.context.SessionDelegate;
import app.context.SettingsStore;

import config.flow.ConfigStore;


import login.flow.LoginManager;

import xe.DeviceProperties;

/**
 * Overrides getComponent from FragmentComponentBase to return the name-to-supplier map.
 */
public final class ViewModelFactory extends FragmentComponentBase {
  /**
   * Read at get time, through each supplier's reference to this factory, by the Cancellation,
   * Config, DailyReport, TransactionDetails, Transaction and Web cases.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * The state handle is stored before the suppliers are created. The suppliers keep only a
   * reference to this factory and read the handle later, when a view model is built.
   */
  public ViewModelFactory(AppComponent appComponent, SessionComponent sessionComponent,
      SavedStateHandle savedStateHandleParam) {
    this.savedStateHandle = savedStateHandleParam;
    // Each id selects the matching case in ViewModelSupplier.get: for example, id 0 builds
    // AmountViewModel and id 22 builds WebViewModel. An id reused or shifted here hands out the
    // wrong class under this field's name.
    amountProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 0);
    cancellationProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 1);
    cloudProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 2);
    configProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 3);
    dailyReportProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 4);
    dailyReportsProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 5);
    eventsProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 6);
    favoritesProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 7);
    helpProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 8);
    infoProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 9);
    instructionProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 10);
    introProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 11);
    languagesProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 12);
    loginProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 13);
    mainProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 14);
    onboardingProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 15);
    resultProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 16);
    settingsProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 17);
    statusProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 18);
    transactionDetailsProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 19);
    transactionProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 20);
    transactionsProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 21);
    webProvider = new ViewModelFactory.ViewModelSupplier<>(appComponent, this, 22);
  }

  /**
   * getComponent reads these fields each time it is called, so the map holds whatever supplier
   * each field refers to at that moment.
   */
  public ViewModelSupplier amountProvider;

  public ViewModelSupplier cancellationProvider;

  public ViewModelSupplier cloudProvider;

  public ViewModelSupplier configProvider;

  public ViewModelSupplier dailyReportProvider;

  public ViewModelSupplier dailyReportsProvider;

  public ViewModelSupplier eventsProvider;

  public ViewModelSupplier favoritesProvider;

  public ViewModelSupplier helpProvider;

  public ViewModelSupplier infoProvider;

  public ViewModelSupplier instructionProvider;

  public ViewModelSupplier introProvider;

  public ViewModelSupplier languagesProvider;

  public ViewModelSupplier loginProvider;

  public ViewModelSupplier mainProvider;

  public ViewModelSupplier onboardingProvider;

  public ViewModelSupplier resultProvider;

  public ViewModelSupplier settingsProvider;

  public ViewModelSupplier statusProvider;

  public ViewModelSupplier transactionDetailsProvider;

  public ViewModelSupplier transactionProvider;

  public ViewModelSupplier transactionsProvider;

  public ViewModelSupplier webProvider;

  @Override
  public final com.google.common.collect.ImmutableMap getComponent() {
    // Sized for the 23 entries put below. The keys are plain strings spelling each class name;
    // they are not derived from the classes. A duplicate key would make buildOrThrow throw
    // IllegalArgumentException.
    com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(23);
    builder.put("io.renbeza.ui.main.amount.AmountViewModel", amountProvider);
    builder.put("io.renbeza.ui.cancellation.CancellationViewModel", cancellationProvider);
    builder.put("io.renbeza.ui.main.cloud.CloudViewModel", cloudProvider);
    builder.put("io.renbeza.ui.config.ConfigViewModel", configProvider);
    builder.put("io.renbeza.ui.main.report.DailyReportViewModel", dailyReportProvider);
    builder.put("io.renbeza.ui.main.reports.DailyReportsViewModel", dailyReportsProvider);
    builder.put("io.renbeza.ui.main.events.EventsViewModel", eventsProvider);
    builder.put("io.renbeza.ui.main.favorites.FavoritesViewModel", favoritesProvider);
    builder.put("io.renbeza.ui.help.HelpViewModel", helpProvider);
    builder.put("io.renbeza.ui.main.info.InfoViewModel", infoProvider);
    builder.put("io.renbeza.ui.intro.instruction.InstructionViewModel", instructionProvider);
    builder.put("io.renbeza.ui.intro.IntroViewModel", introProvider);
    builder.put("io.renbeza.ui.languages.LanguagesViewModel", languagesProvider);
    builder.put("io.renbeza.ui.login.LoginViewModel", loginProvider);
    builder.put("io.renbeza.ui.main.MainViewModel", mainProvider);
    builder.put("io.renbeza.ui.intro.onboarding.OnboardingViewModel", onboardingProvider);
    builder.put("io.renbeza.ui.common.viewmodel.ResultViewModel", resultProvider);
    builder.put("io.renbeza.ui.main.settings.SettingsViewModel", settingsProvider);
    builder.put("io.renbeza.ui.status.StatusViewModel", statusProvider);
    builder.put("io.renbeza.ui.main.details.TransactionDetailsViewModel", transactionDetailsProvider);
    builder.put("io.renbeza.ui.transaction.TransactionViewModel", transactionProvider);
    builder.put("io.renbeza.ui.main.transactions.TransactionsViewModel", transactionsProvider);
    builder.put("io.renbeza.ui.web.WebViewModel", webProvider);
    // Builds the immutable map: entries are hashed into buckets, falling back to a
    // HashMap-backed map when a bucket chain grows too long.
    return builder.buildOrThrow();
  }

  /**
   * Holds the whole AppComponent and a reference back to its factory instead of resolved
   * dependencies, so nothing is built until get is called, and each call to get constructs a new
   * view model.
   */
  public static final class ViewModelSupplier<T> implements javax.inject.Provider<T> {
    public final AppComponent appComponent;

    public final ViewModelFactory viewModelFactory;

    /**
     * Fixed at construction; selects the branch taken in get.
     */
    public final int id;

    public ViewModelSupplier(AppComponent appComponent, ViewModelFactory viewModelFactory,
        int id) {
      this.appComponent = appComponent;
      this.viewModelFactory = viewModelFactory;
      this.id = id;
    }

    @Override
    public final T get() {
      // The cast to T is unchecked, so an id that does not match the caller's expected type only
      // fails with ClassCastException where the value is used.
      switch (id) {
        case 0: {
        return (T) new AmountViewModel(appComponent.getSdkSession());
        }
        case 1: {
        return (T) new CancellationViewModel(AppComponent.getTerminalSettings(appComponent), viewModelFactory.savedStateHandle);
        }
        case 2: {
        return (T) new CloudViewModel(AppComponent.getTerminalSettings(appComponent));
        }
        case 3: {
        return (T) new ConfigViewModel(viewModelFactory.savedStateHandle, appComponent.getSdkSession(), AppComponent.getReceiptRepo(appComponent));
        }
        case 4: {
        return (T) new DailyReportViewModel(AppComponent.getTerminalSettings(appComponent), viewModelFactory.savedStateHandle);
        }
        case 5: {
        return (T) new DailyReportsViewModel(AppComponent.getTerminalSettings(appComponent));
        }
        case 6: {
        // Both providers are asked for a value on each construction; whether the same DAO and
        // crypto objects come back depends on how AppComponent scopes them.
        return (T) new EventsViewModel(appComponent.dbDaoProvider.get(), appComponent.cryptoProvider.get());
        }
        case 7: {
        return (T) new FavoritesViewModel(appComponent.getDatabaseComponent(), appComponent.getSdkSession());
        }
        case 8: {
        return (T) new HelpViewModel(appComponent.getSdkSession());
        }
        case 9: {
        Describable info = appComponent.getDatabaseComponent().getInfo();
        // checkNotNullFromProvides throws NullPointerException if getInfo returned null, so a
        // missing value fails here and never reaches the view model.
        dagger.internal.Preconditions.checkNotNullFromProvides(info);
        return (T) new InfoViewModel(info,
          appComponent.getSdkSession());
        }
        case 10: {
        return (T) new InstructionViewModel(appComponent.storageProvider.get());
        }
        case 11: {
        // Case 13 repeats the same lookup and null check, so the intro and login models each get
        // whatever getComponents returns at their own build time.
        LoginManager loginManager = appComponent.getRenbezaComponent().getComponents();
        dagger.internal.Preconditions.checkNotNullFromProvides(loginManager);
        return (T) new IntroViewModel(loginManager,
          appComponent.getSdkSession(),
          appComponent.storageProvider.get());
        }
        case 12: {
        return (T) new LanguagesViewModel(appComponent.getSdkSession());
        }
        case 13: {
        LoginManager loginManager = appComponent.getRenbezaComponent().getComponents();
        dagger.internal.Preconditions.checkNotNullFromProvides(loginManager);
        return (T) new LoginViewModel(loginManager);
        }
        case 14: {
        // MainViewModel needs seven dependencies. Info, settings and requirement each come from
        // the database component and are null-checked one by one, so a null in any of them throws
        // before the view model is created.
        DeviceProperties deviceProperties = appComponent.deviceProperties.get();
        SessionDelegate databaseComponent = appComponent.getDatabaseComponent();
        ConfigStore sdkSession = appComponent.getSdkSession();
        Describable info = appComponent.getDatabaseComponent().getInfo();
        dagger.internal.Preconditions.checkNotNullFromProvides(info);
        SettingsStore settings = appComponent.getDatabaseComponent().getSettings();
        dagger.internal.Preconditions.checkNotNullFromProvides(settings);
        LocaleProvider receiptRepo = AppComponent.getReceiptRepo(appComponent);
        RuntimeRequirement requirement = appComponent.getDatabaseComponent().getRequirement();
        dagger.internal.Preconditions.checkNotNullFromProvides(requirement);
        return (T) new MainViewModel(deviceProperties, databaseComponent,
          sdkSession,
          info,
          settings,
          receiptRepo,
          requirement);
        }
        case 15: {
        return (T) new OnboardingViewModel(appComponent.storageProvider.get());
        }
        case 16: {
        // The only case that combines the DAO and crypto providers with terminal settings and the
        // receipt repo; all six arguments are resolved on every call.
        return (T) new ResultViewModel(AppComponent.getTerminalSettings(appComponent),
          appComponent.getDatabaseComponent(), AppComponent.getReceiptRepo(appComponent),
          appComponent.dbDaoProvider.get(),
          appComponent.cryptoProvider.get(),
          appComponent.getSdkSession());
        }
        case 17: {
        SettingsStore settings = appComponent.getDatabaseComponent().getSettings();
        dagger.internal.Preconditions.checkNotNullFromProvides(settings);
        return (T) new SettingsViewModel(settings,
          appComponent.storageProvider.get());
        }
        case 18: {
        ConfigStore sdkSession = appComponent.getSdkSession();
        RuntimeRequirement requirement = appComponent.getDatabaseComponent().getRequirement();
        dagger.internal.Preconditions.checkNotNullFromProvides(requirement);
        // The requirement null check runs before the constructor call, so a null requirement
        // throws before the notification helper provider is asked for a value.
        return (T) new StatusViewModel(sdkSession, requirement,
          appComponent.notificationHelperProvider.get());
        }
        case 19: {
        return (T) new TransactionDetailsViewModel(appComponent.getDatabaseComponent(), AppComponent.getTerminalSettings(appComponent), appComponent.getSdkSession(), AppComponent.getReceiptRepo(appComponent), viewModelFactory.savedStateHandle);
        }
        case 20: {
        // Like case 19, it takes the saved state handle, but it also takes device properties, and
        // its argument order differs, so the positions must follow this constructor's signature.
        return (T) new TransactionViewModel(appComponent.getSdkSession(), appComponent.deviceProperties.get(), viewModelFactory.savedStateHandle, appComponent.getDatabaseComponent(), AppComponent.getTerminalSettings(appComponent), AppComponent.getReceiptRepo(appComponent));
        }
        case 21: {
        return (T) new TransactionsViewModel(AppComponent.getTerminalSettings(appComponent));
        }
        case 22: {
        return (T) new WebViewModel(viewModelFactory.savedStateHandle, appComponent.getSdkSession(), appComponent.cryptoProvider.get(), appComponent.vaultProvider.get());
        }
        // Any id outside 0 to 22 ends here: for example, an id of 23 throws AssertionError
        // carrying 23.
        default: throw new AssertionError(id);
      }
    }
  }
}
