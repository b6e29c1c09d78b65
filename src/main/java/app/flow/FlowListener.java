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

    /** A running flow handed over to another deployment starts anew for the listener, with that deployment as initiator. */
    default void transfer(ClientSession renbeza, RenbezaFlow flow, Deployment initiator) {
        onStart(renbeza, flow, initiator);
    }

    default void onFinish(ClientSession renbeza, RenbezaFlow flow) {
    }
}
