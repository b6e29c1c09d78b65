package base;

/**
 * Marker for the state a screen's view model publishes and its screen renders.
 */
public interface ViewState {
}
