package app.di;

/**
 * Declares no members. It gathers the injector interfaces so one component type satisfies every
 * listed injector.
 */
public abstract class AppComponentBase implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.a_3,
        dagger.hilt.android.internal.managers.FragmentComponentManager.a_2,
        dagger.hilt.internal.GeneratedComponent,
        cancel.CancelInjector,
        ui.config.ConfigInjector,
        base.BaseInjector,
        failure.ui.ComponentInjector,
        activity.ActivityInjector,
        app.login.LoginInjector,
        app.main.MainActivityInjector,
        status.StatusActivityInjector,
        app.ui.locale.TransactionActivityInjector,
        web.Injectable {
}
