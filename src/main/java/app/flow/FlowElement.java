package app.flow;

/**
 * An event of the payment flow that carries payment data (app.callback.PaymentEvent).
 */
public interface FlowElement extends FlowEvent {
}
