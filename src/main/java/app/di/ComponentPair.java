package app.di;

/**
 * Pairs one app component with one session component; both fields are fixed at construction.
 */
public final class ComponentPair {
    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    public ComponentPair(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }
}
