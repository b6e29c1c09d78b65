/*
 * Builder for one fragment's component. It requires the fragment before build and then returns a
 * FragmentInjector tied to the application component and the owning ActivityComponent, which
 * ActivityComponent passes in as itself.
 */
package app.di;

public final class ViewModelModule implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityComponent viewModelComponent;

    public ViewModelModule(AppComponent appComponent, SessionComponent sessionComponent, ActivityComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    public androidx.fragment.app.Fragment fragment;

    @Override
    public final ViewModelModule fragment(androidx.fragment.app.Fragment fragment) {
        // Null throws NullPointerException; returns itself for chaining.
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    /** Builds the component of one fragment. */
    @Override
    public final FragmentInjector build() {
        // Throws IllegalStateException when no fragment was given.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
        return new FragmentInjector(appComponent, viewModelComponent);
    }

}
