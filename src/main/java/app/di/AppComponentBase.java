package app.di;

/**
 * Declares no members. It gathers the injector interfaces so one component type satisfies every
 * listed injector.
 */
public abstract class AppComponentBase implements
        mc.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        pc.a_2,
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
