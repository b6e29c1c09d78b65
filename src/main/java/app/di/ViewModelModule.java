package app.di;

public final class ViewModelModule {

    public final AppComponent appComponent;
    public final ActivityComponent viewModelComponent;

    /**
     * sessionComponent is taken but not stored; only the app and activity components are kept.
     */
    public ViewModelModule(AppComponent appComponent, SessionComponent sessionComponent, ActivityComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

}
