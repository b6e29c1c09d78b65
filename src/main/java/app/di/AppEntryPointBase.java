package app.di;

/**
 * Declares no members. A new injector or listener the entry point must serve is added to this
 * implements list, and nothing else changes here.
 */
public abstract class AppEntryPointBase implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.b_2, dagger.hilt.internal.GeneratedComponent, result.ResultFragmentInjector,
        screens.ScreenResultInjector, app.fragment.FragmentInjector, ui.config2.ConfigResultInjector,
        app.stores.StoresInjector, ui.instruction.hilt.Injector, onboarding.OnboardingInjector, service.ServiceInjector,
        view.ViewInjector, worker.ModuleInjector, jobs.WorkerInjector, cloud.CloudInjector,
        app.ui.main.DetailsAttachListener, toolbar.ToolbarInjector, favorites.FavoritesFragmentInjector,
        app.infoscreen.InfoFragmentInjector, list.ListInjector, pages.PageFragmentInjector, ui.settings.listeners.SettingsFragmentInjector,
        query.QueryInjector, app.cardselect.CardSelectionListener, widgets.WidgetInjector, content.ContentInjector,
        transactions.TransactionInjector, receipt.ReceiptInjector, receipt.Transactional, app.transaction.Resettable,
        state.StateInjector {
}
