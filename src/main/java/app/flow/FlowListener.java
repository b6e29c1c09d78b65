package app.flow;

import app.context.ClientSession;
import app.payment2.Deployment;

public interface FlowListener {
    default void onStart(ClientSession renbeza, FlowDefinition flow, Deployment initiator) {
    }

    /**
     * Only isCompleted must be implemented. The start and finish hooks default to doing nothing.
     */
    boolean isCompleted(ClientSession session, FlowDefinition flow);

    default void onFinish(ClientSession renbeza, FlowDefinition flow) {
    }
}
