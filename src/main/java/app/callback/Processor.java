package app.callback;

import app.flow.RenbezaFlow;
import app.flow2.SubTask;

/**
 * A flow over payment states and events. Use accepts to check whether a given event applies to it.
 */
public interface Processor extends RenbezaFlow<PaymentState, Event> {
    SessionConfig getOwner();

    /** The flow's session config (getOwner), as the flow steps read its flags. */
    default SessionConfig getConfig() {
        return getOwner();
    }

    @Override
    SubTask withCallback(kotlin.jvm.functions.Function1 function1);

    /** withCallback under the transaction screen's name: the callback gets each new payment state. */
    default SubTask addListener(kotlin.jvm.functions.Function1 function1) {
        return withCallback(function1);
    }

    boolean accepts(Event event);

    /** The session config that owns the flow (getOwner), whose label the payment context's trace line names. */
    default SessionConfig getAction() {
        return getOwner();
    }

    /** The channel the flow came in by (its origin, getCredentials), as the payment context's trace line names it. */
    default app.payment2.Deployment getChannel() {
        return getCredentials();
    }

    /** Where the flow runs (getPolicy: local or remote), as the payment context's trace line names it. */
    default app.payment2.Tier getTarget() {
        return getPolicy();
    }

    /** Hands the event to the flow (accepts); true when the flow took it. */
    default boolean handle(Event event) {
        return accepts(event);
    }

    /** The same, under the name the card-state handler posts events by. */
    default boolean post(Event event) {
        return accepts(event);
    }
}
