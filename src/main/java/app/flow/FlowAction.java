package app.flow;

/**
 * An action a flow's store reduces and produces from. Reducers and producers are registered per
 * action class and looked up by the exact runtime class of the dispatched action.
 */
public interface FlowAction extends ReducibleAction {
}
