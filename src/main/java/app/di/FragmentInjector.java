/*
 * Fragment-level injector that sets the fields each fragment needs, mostly the navigator from the
 * application component's memoized provider. Every fragment therefore shares the navigator
 * instance that activities also receive. Empty methods mean the fragment takes nothing injected.
 * View-model lookups are delegated to the owning ActivityComponent, so fragments see the same key
 * set as their activity. FailureDialogFragment is the only fragment here that also reads from the
 * client session.
 */
package app.di;

import failure.ui.FailureDialogFragment;
import failure.ui.ResultFragment;

import io.renbeza.ui.cancellation.result.CancellationResultFragment;
import io.renbeza.ui.config.result.ConfigResultFragment;
import io.renbeza.ui.login.result.LoginResultFragment;
import io.renbeza.ui.main.amount.AmountFragment;
import io.renbeza.ui.main.details.TransactionDetailsFragment;
import io.renbeza.ui.main.favorites.FavoritesFragment;
import io.renbeza.ui.main.info.InfoFragment;
import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.transaction.result.OldTransactionResultFragment;
import io.renbeza.ui.transaction.result.TransactionResultFragment;

public final class FragmentInjector extends AppEntryPointBase {
    public final AppComponent appComponent;
    /**
     * The owning activity component; its factory info is reused for fragment view models.
     */
    public final ActivityComponent activityComponent;

    public FragmentInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public final void injectCancellationFragment() {}

    @Override
    public final void injectCloudFragment() {}

    public final void injectConfigFragment() {}

    /**
     * Each call rebuilds the activity's key set and a new view-model builder through
     * ActivityComponent.getFactoryComponent.
     */
    @Override
    public final app.viewmodel.hilt.ViewModelFactories.FactoryInfo getFactoryComponent() {
        return activityComponent.getFactoryComponent();
    }

    @Override
    public final void inject(SettingsFragment settingsFragment) {
        // The navigator comes through the memoized provider, so injecting the same fragment again
        // reassigns the same instance.
        settingsFragment.navigator = appComponent.navigatorProvider.get();
    }

    public final void injectDailyReportFragment() {}

    public final void injectDailyReportsFragment() {}

    @Override
    public final void inject(FailureDialogFragment failureDialogFragment) {
        failureDialogFragment.navigator = appComponent.navigatorProvider.get();
        // The descriptor is read from the client session delegate at injection time. A null value
        // throws NullPointerException after the navigator has already been set.
        id.TitledItem descriptor = appComponent.getDatabaseComponent().getInfo();
        dagger.internal.Preconditions.checkNotNullFromProvides(descriptor);
        failureDialogFragment.descriptor = descriptor;
    }

    @Override
    public final void inject(ResultFragment resultFragment) {
        resultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void inject(TransactionResultFragment transactionResultFragment) {
        transactionResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    public final void injectEventsFragment() {}

    public final void injectHelpFragment() {}

    public final void injectLoginResultFragment(LoginResultFragment loginResultFragment) {
        loginResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void inject6() {}

    @Override
    public final void injectAmountFragment(AmountFragment amountFragment) {
        amountFragment.navigator = appComponent.navigatorProvider.get();
    }

    public final void injectIntroFragment() {}

    public final void injectLanguagesFragment() {}

    public final void injectLoginFragment() {}

    @Override
    public final void inject() {}

    public final void injectStatusFragment() {}

    @Override
    public final void inject(ConfigResultFragment configResultFragment) {
        configResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    public final void injectTransactionFragment() {}

    @Override
    public final void inject(CancellationResultFragment cancellationResultFragment) {
        cancellationResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    public final void injectTransactionsFragment() {}

    @Override
    public final void inject(OldTransactionResultFragment oldTransactionResultFragment) {
        oldTransactionResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void inject(InfoFragment infoFragment) {
        infoFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void onDetailsAttached(TransactionDetailsFragment transactionDetailsFragment) {
        transactionDetailsFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void inject(FavoritesFragment favoritesFragment) {
        favoritesFragment.navigator = appComponent.navigatorProvider.get();
    }

    public final void injectWebFragment() {}

    /** The fragments on app.fragment.HiltFragment take nothing injected. */
    @Override
    public final void inject8() {}

    /** The card-selection fragment takes nothing injected. */
    @Override
    public final void onReady() {}

    /** The confirmation fragment takes nothing injected. */
    @Override
    public final void injectConfirmationFragment(io.renbeza.ui.transaction.confirmation.ConfirmationFragment confirmationFragment) {}

    /** The fragments on app.transaction.HiltFragment take nothing injected. */
    @Override
    public final void reset() {}
}
