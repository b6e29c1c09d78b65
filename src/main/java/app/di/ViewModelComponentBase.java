package app.di;

/**
 * It also implements ApplicationInjector, so this component can inject the application.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.a_3,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.a_2, dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
