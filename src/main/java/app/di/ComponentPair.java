/*
 * Builder for one activity's component. It requires the activity before build and then returns a
 * new ActivityComponent carrying the application and session components.
 */
package app.di;

public final class ComponentPair implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    public ComponentPair(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    public android.app.Activity activity;

    @Override
    public final ComponentPair activity(android.app.Activity activity) {
        // Null throws NullPointerException; returns itself for chaining.
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    /** Builds the component of one activity. */
    @Override
    public final ActivityComponent build() {
        // Throws IllegalStateException when no activity was given.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, android.app.Activity.class);
        return new ActivityComponent(appComponent, sessionComponent);
    }
}
