package app.di;

/**
 * Carries the app and session components given to the view-model factory.
 */
public final class FlowComponent implements lc.a_2 {

  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;

  public FlowComponent(AppComponent appComponent, SessionComponent sessionComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
  }

}
