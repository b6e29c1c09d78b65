package app.di;

public final class SessionComponent extends ServiceComponentBase {
    public final AppComponent appComponent;

    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> sessionProvider;

    public final SessionComponent self = this;

    public SessionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The provider's get() creates a new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl each time; any reuse depends on the dagger.internal.DoubleCheck
        // wrapper.
        this.sessionProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory<>());
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return sessionProvider.get();
    }

    @Override
    public final ComponentPair activityComponentBuilder() {
        // Pairs the shared app component with this session.
        return new ComponentPair(appComponent, self);
    }

  /**
   * Unchecked cast: get() always builds dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl and returns it as whatever T was requested.
   */
  public static final class ProviderFactory<T> implements javax.inject.Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            T t = (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
            return t;
        }
    }
}
