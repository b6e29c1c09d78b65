package payment.flow;

import app.flow.FlowResult;

/**
 * Result of a flow step; StateUpdate implements it here.
 */
public interface Progress extends FlowResult {

}
