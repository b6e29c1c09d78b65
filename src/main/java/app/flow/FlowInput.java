package app.flow;

/**
 * A problem reported into a flow as an action (payment.flow.Problem).
 */
public interface FlowInput extends FlowError {
}
