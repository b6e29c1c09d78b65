package app.flow;

/**
 * An action whose class a flow context can wait for: isSatisfiedBy and isAvailableFor take the
 * class of such an action.
 */
public interface BaseFlow extends FlowAction {
}
