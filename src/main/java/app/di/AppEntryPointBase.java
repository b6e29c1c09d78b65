/*
 * Abstract fragment-level component type that combines Hilt's FragmentComponent and
 * GeneratedComponent with fragment injectors, listeners and state interfaces, so a single
 * generated object can be handed to fragments of each of these kinds. Its one declared member is
 * the no-argument inject.
 */
package app.di;

/**
 * When two of these interfaces declare a method with the same signature, Java merges them, so the
 * concrete subclass writes only one body for both; a conflicting return type between such methods
 * would fail to compile here.
 */
public abstract class AppEntryPointBase implements app.viewmodel.hilt.ViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent, failure.ui.ResultFragmentInjector,
        app.ui.transaction.SettingsUiState, app.fragment.FragmentInjector, ui.config2.ConfigResultInjector,
        app.stores.StoresInjector, ui.instruction.hilt.Injector, app.onboarding.OnboardingFragmentInjector, app.ui.reports.Injectable,
        failure.ui.ComponentInjector, app.cancellation.ResultFragmentInjector, app.ui.transaction.OldResultInjector, cloud.CloudInjector,
        app.ui.main.DetailsAttachListener, favorites.FavoritesFragmentInjector,
        app.infoscreen.InfoFragmentInjector, ui.settings.listeners.SettingsFragmentInjector,
        app.cardselect.CardSelectionListener, app.transaction.Resettable, io.renbeza.ui.main.amount.AmountFragmentInjector, confirm.ConfirmationFragmentInjector {

    /**
     * StoresInjector's inject and Resettable's default one meet here: the component implements one
     * inject for both.
     */
    public abstract void inject();
}
