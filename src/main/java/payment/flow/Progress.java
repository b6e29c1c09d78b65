package payment.flow;

import app.flow.FlowResult;

/**
 * Result of a flow step; StateUpdate implements it here.
 */
public interface Progress extends FlowResult {

    /** True while the step waits for input (a Pending update). */
    boolean isAccepted();

    /** FlowResult's name for isAccepted. */
    @Override
    default boolean isComplete() {
        return isAccepted();
    }
}
