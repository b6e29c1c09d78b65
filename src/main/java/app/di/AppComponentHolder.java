/*
 * Builder for the activity-retained component. It takes the saved-state holder, insists on it in
 * build, and returns a new SessionComponent bound to the application component.
 */
package app.di;

public final class AppComponentHolder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public AppComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Rejects null with NullPointerException and returns itself for chaining.
     */
    @Override
    public final AppComponentHolder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
        return this;
    }

    /** Builds the activity-retained component of one activity's retained scope. */
    @Override
    public final SessionComponent build() {
        // Throws IllegalStateException if savedStateHandleHolder was never set.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
        return new SessionComponent(appComponent);
    }
}
