/*
 * Builder for one view model's component. It collects the saved-state handle and lifecycle,
 * requires the handle in build, and returns a ViewModelFactory over the application component,
 * session component and that handle. ActivityComponent creates a new one on each
 * getFactoryComponent call.
 */
package app.di;

public final class FlowComponent implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;

  public FlowComponent(AppComponent appComponent, SessionComponent sessionComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
  }

  public androidx.lifecycle.SavedStateHandle savedStateHandle;
  public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

  @Override
  public final FlowComponent savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
    // Null throws NullPointerException; returns itself for chaining.
    this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public final FlowComponent viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
    return this;
  }

  /** Builds the view-model component of one view model, with its saved state. */
  @Override
  public final ViewModelFactory build() {
    // Only the saved-state handle is required; viewModelLifecycle may be left unset without build
    // failing.
    dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
    return new ViewModelFactory(appComponent, sessionComponent, savedStateHandle);
  }

}
