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

/**
 * Per-fragment injector; most fragments receive only the app navigator, and empty methods mean
 * nothing is injected.
 */
public final class FragmentInjector extends AppEntryPointBase {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public FragmentInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void injectCancellationFragment() {}

    @Override
    public final void injectCloudFragment() {}

    @Override
    public final void injectConfigFragment() {}

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.c_2 getFactoryComponent() {
        // Delegates so fragments share the activity's view-model key set and factory.
        return activityComponent.getFactoryComponent();
    }

    @Override
    public final void injectSettingsFragment(SettingsFragment settingsFragment) {
        // Fragments and activities draw the navigator from the same navigatorProvider.
        settingsFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectDailyReportFragment() {}

    @Override
    public final void injectDailyReportsFragment() {}

    @Override
    public final void injectFailureDialogFragment(FailureDialogFragment failureDialogFragment) {
        failureDialogFragment.navigator = appComponent.navigatorProvider.get();
        // The descriptor comes from the client session current at injection time and is passed
        // through ak.c_2.m before it is assigned.
        id.TitledItem descriptor = appComponent.getDatabaseComponent().getInfo();
        dagger.internal.Preconditions.checkNotNullFromProvides(descriptor);
        failureDialogFragment.descriptor = descriptor;
    }

    @Override
    public final void injectResultFragment(ResultFragment resultFragment) {
        resultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectTransactionResultFragment(TransactionResultFragment transactionResultFragment) {
        transactionResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectEventsFragment() {}

    @Override
    public final void injectHelpFragment() {}

    @Override
    public final void injectLoginResultFragment(LoginResultFragment loginResultFragment) {
        loginResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectInstructionFragment() {}

    @Override
    public final void injectAmountFragment(AmountFragment amountFragment) {
        amountFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectIntroFragment() {}

    @Override
    public final void injectLanguagesFragment() {}

    @Override
    public final void injectLoginFragment() {}

    @Override
    public final void injectOnboardingFragment() {}

    @Override
    public final void injectStatusFragment() {}

    @Override
    public final void injectConfigResultFragment(ConfigResultFragment configResultFragment) {
        configResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectTransactionFragment() {}

    @Override
    public final void injectCancellationResultFragment(CancellationResultFragment cancellationResultFragment) {
        cancellationResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectTransactionsFragment() {}

    @Override
    public final void injectOldTransactionResultFragment(OldTransactionResultFragment oldTransactionResultFragment) {
        oldTransactionResultFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectInfoFragment(InfoFragment infoFragment) {
        infoFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectTransactionDetailsFragment(TransactionDetailsFragment transactionDetailsFragment) {
        transactionDetailsFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
        favoritesFragment.navigator = appComponent.navigatorProvider.get();
    }

    @Override
    public final void injectWebFragment() {}
}
