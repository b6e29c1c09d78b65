package app.di;

/**
 * Carries the app and session components given to the view-model factory.
 */
public final class FlowComponent implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;

  public FlowComponent(AppComponent appComponent, SessionComponent sessionComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
  }

}
