package app.di;

/**
 * It also implements ApplicationInjector, so this component can inject the application.
 */
public abstract class ViewModelComponentBase implements kc.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, pc.a_2, ApplicationInjector {
}
