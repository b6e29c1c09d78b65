package app.flow;

/**
 * An action that changes the flow's model before the reducer runs: ReduceFunction hands it to the model's applyAction first.
 */
public interface ReducibleAction extends FlowAction {
}
