package app.callback;

import app.flow.RenbezaFlow;
import app.flow2.SubTask;

/**
 * A flow over payment states and events. Use accepts to check whether a given event applies to it.
 */
public interface Processor extends RenbezaFlow<PaymentState, Event> {
    SessionConfig getOwner();

    @Override
    SubTask withCallback(kotlin.jvm.functions.Function1 function1);

    boolean accepts(Event event);
}
