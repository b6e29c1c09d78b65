package app.di;

public final class SessionComponent extends ServiceComponentBase {
    public final AppComponent appComponent;

    public sg.Provider<ic.a_2> sessionProvider;

    public final SessionComponent self = this;

    public SessionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The provider's get() creates a new mc.e_2 each time; any reuse depends on the qc.a_2
        // wrapper.
        this.sessionProvider = qc.a_2.a(new ProviderFactory<>());
    }

    @Override
    public final ic.a_2 getSession() {
        return sessionProvider.get();
    }

    @Override
    public final ComponentPair getComponents() {
        // Pairs the shared app component with this session.
        return new ComponentPair(appComponent, self);
    }

  /**
   * Unchecked cast: get() always builds mc.e_2 and returns it as whatever T was requested.
   */
  public static final class ProviderFactory<T> implements sg.Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            T t = (T) new mc.e_2();
            return t;
        }
    }
}
