package payment.flow;

import app.flow.FlowContext;

/**
 * The model a login flow (a Processor) publishes, under the login screens' name: the flow context
 * with its current state. Every payment.flow.Transaction2 is one.
 */
public interface LoginFlowModel extends FlowContext {
    Transaction2.TransactionState2 getState();
}
