/*
 * Activity-level injector that fills fields on each hosted activity and hands out the builders for
 * the scopes below it. Every field it sets comes from the application component's memoized
 * providers, so all activities share one navigator and one authenticator instance per application
 * component. It keeps both parent components and passes them, plus itself, further down.
 * getFactoryComponent pairs the fixed view-model key set with a new FlowComponent, and
 * fragmentComponentBuilder returns a new ViewModelModule on each call. Methods with empty bodies
 * inject nothing.
 */
package app.di;

import app.status.StatusActivity;

import io.renbeza.ui.intro.IntroActivity;
import io.renbeza.ui.login.LoginActivity;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.transaction.TransactionActivity;

import io.renbeza.ui.help.HelpActivity;

public final class ActivityComponent extends AppComponentBase {

  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;

  public final ActivityComponent self = this;

  public ActivityComponent(AppComponent appComponent, SessionComponent sessionComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
  }

  /**
   * Each call rebuilds the key set and a new view-model builder; nothing is cached on this
   * component.
   */
  @Override
  public final app.viewmodel.hilt.ViewModelFactories.FactoryInfo getFactoryComponent() {
    String[] remainingKeys = {"io.renbeza.ui.main.events.EventsViewModel", "io.renbeza.ui.main.favorites.FavoritesViewModel",
            "io.renbeza.ui.help.HelpViewModel", "io.renbeza.ui.main.info.InfoViewModel",
            "io.renbeza.ui.intro.instruction.InstructionViewModel", "io.renbeza.ui.intro.IntroViewModel",
            "io.renbeza.ui.languages.LanguagesViewModel", "io.renbeza.ui.login.LoginViewModel",
            "io.renbeza.ui.main.MainViewModel", "io.renbeza.ui.intro.onboarding.OnboardingViewModel",
            "io.renbeza.ui.common.viewmodel.ResultViewModel", "io.renbeza.ui.main.settings.SettingsViewModel",
            "io.renbeza.ui.status.StatusViewModel", "io.renbeza.ui.main.details.TransactionDetailsViewModel",
            "io.renbeza.ui.transaction.TransactionViewModel",
            "io.renbeza.ui.main.transactions.TransactionsViewModel", "io.renbeza.ui.web.WebViewModel"};
    // Capacity 23 is the 6 keys written directly plus the 17 copied from remainingKeys into
    // offsets 6 to 22. Adding a key to either part means changing this size, the arraycopy length
    // and the loop bound together, or the copy throws or keys are dropped.
    Object[] keys = new Object[23];
    int i = 0;
    keys[0] = "io.renbeza.ui.main.amount.AmountViewModel";
    keys[1] = "io.renbeza.ui.cancellation.CancellationViewModel";
    keys[2] = "io.renbeza.ui.main.cloud.CloudViewModel";
    keys[3] = "io.renbeza.ui.config.ConfigViewModel";
    keys[4] = "io.renbeza.ui.main.report.DailyReportViewModel";
    keys[5] = "io.renbeza.ui.main.reports.DailyReportsViewModel";
    System.arraycopy(remainingKeys, 0, keys, 6, 17);
    com.google.common.collect.ImmutableSet.Builder setBuilder = new com.google.common.collect.ImmutableSet.Builder<>();
    for (; i < 23; i++) {
      Object key = keys[i];
      // Dereferences the key so that a null entry throws NullPointerException here rather than
      // entering the set.
      key.getClass();
      setBuilder = setBuilder.add(key);
    }
    // The built set is immutable and drops duplicates, so a repeated name would leave fewer than
    // 23 entries.
    com.google.common.collect.ImmutableSet viewModelKeys = setBuilder.build();
    FlowComponent viewModelComponentBuilder = new FlowComponent(appComponent, sessionComponent);
    return new app.viewmodel.hilt.ViewModelFactories.FactoryInfo(viewModelKeys, viewModelComponentBuilder);
  }

  @Override
  public final void injectCancellationActivity() {}

  @Override
  public final void inject(MainActivity activity) {
    // MainActivity's settings field receives the navigator instance, not a separate settings
    // object.
    activity.settings = this.appComponent.navigatorProvider.get();
  }

  @Override
  public final void inject() {}

  @Override
  public final void inject(TransactionActivity activity) {
    // Receives the authenticator provider's instance, which AppComponent builds as a
    // BiometricAuthenticator.
    activity.authorizationManager = this.appComponent.authenticatorProvider.get();
  }

  @Override
  public final void injectHomeActivity(HelpActivity activity) {
    activity.navigator = this.appComponent.navigatorProvider.get();
    // Resolved through the client session on every call rather than cached, so it throws if that
    // session yields no locale provider.
    activity.localeProvider = AppComponent.getLocaleProvider(appComponent);
  }

  @Override
  public final void inject(StatusActivity activity) {
    activity.navigator = this.appComponent.navigatorProvider.get();
  }

  @Override
  public final void inject3() {}

  @Override
  public final void inject2(LoginActivity activity) {
    activity.navigator = this.appComponent.navigatorProvider.get();
  }

  /** The web activity's injection: nothing to inject; its injector's inject() is the config activity's. */
  public final void injectWebActivity() {}

  @Override
  public final void injectIntroActivity(IntroActivity activity) {
    activity.navigator = this.appComponent.navigatorProvider.get();
  }

  /**
   * The fragments' get-context flag as FragmentContextFix asks it of the host activity's component:
   * the application's binding.
   */
  @Override
  public final java.util.Set<Boolean> getFlag() {
    return this.appComponent.getDisableFragmentGetContextFix();
  }

  /**
   * Passes itself as the third argument so fragment injectors can reach this component's
   * view-model factory info.
   */
  @Override
  public final ViewModelModule fragmentComponentBuilder() {
    return new ViewModelModule(this.appComponent, this.sessionComponent, this.self);
  }
}
