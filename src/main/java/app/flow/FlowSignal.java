package app.flow;

/**
 * The action type of the config flow (transaction2.Signal).
 */
public interface FlowSignal extends FlowAction {
}
