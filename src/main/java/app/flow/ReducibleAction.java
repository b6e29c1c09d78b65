package app.flow;

/**
 * An action that changes the flow's model before the reducer runs: ReduceFunction hands it to the model's applyAction first.
 * Every flow action is one (FlowAction): the model's applyAction itself tells whether the action is the input it awaits.
 */
public interface ReducibleAction extends Flow {
}
