/*
 * Abstract activity-level component type that joins Hilt's ActivityComponent and
 * GeneratedComponent with several activity injector and entry-point interfaces, so one generated
 * component object can serve each of them; being abstract, it leaves every method they declare
 * without a default body to a concrete subclass.
 */
package app.di;

public abstract class AppComponentBase implements
        app.viewmodel.hilt.ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent,
        cancel.CancelInjector,
        ui.config.ConfigInjector,
        base.BaseInjector,
        io.renbeza.ui.help.HelpActivityInjector,
        app.ui.base.ActivityInjector,
        app.login.LoginInjector,
        app.main.MainActivityInjector,
        app.status.ActivityInjector,
        app.ui.locale.TransactionActivityInjector,
        app.fragment2.FragmentContextFix.FlagProvider,
        app.webview.Injectable {
}
