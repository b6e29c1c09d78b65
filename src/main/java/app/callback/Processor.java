package app.callback;

import app.flow.Flow;
import app.flow2.SubTask;
import dh.Function1;

/**
 * A flow over payment states and events. Use accepts to check whether a given event applies to it.
 */
public interface Processor extends Flow<PaymentState, Event> {
    SessionConfig getOwner();

    @Override
    SubTask withCallback(Function1 function1);

    boolean accepts(Event event);
}
