package app.flow;

/**
 * The action type of the login flow (payment.flow.Fault, which LoginEvent implements).
 */
public interface FlowError extends FlowAction {
}
