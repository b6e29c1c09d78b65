package app.di;

/**
 * Wraps the app component so callers receive it through getAppHolder.
 */
public final class AppComponentHolder {
    public final AppComponent appComponent;

    public AppComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
