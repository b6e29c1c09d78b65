package app.flow;

/**
 * The action type of the payment transaction flow (transaction.Event and the app.callback events).
 */
public interface FlowEvent extends FlowAction {
}
