package app.flow;

import app.context.ClientSession;
import app.payment2.Deployment;

public interface FlowListener {
    default void onStart(ClientSession renbeza, RenbezaFlow flow, Deployment initiator) {
    }

    /**
     * Only isCompleted must be implemented. The start and finish hooks default to doing nothing.
     */
    boolean isCompleted(ClientSession session, RenbezaFlow flow);

    default void onFinish(ClientSession renbeza, RenbezaFlow flow) {
    }
}
