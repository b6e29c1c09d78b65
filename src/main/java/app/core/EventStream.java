package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * A buffered stream of one flow's events. Posting never suspends: once capacity events wait
 * unread, the oldest is dropped. Collectors see the events posted after they subscribe.
 */
public final class EventStream<T> {
    public final int capacity;
    private final MutableSharedFlow<T> events;

    public EventStream(int capacity) {
        this.capacity = capacity;
        this.events = SharedFlowKt.MutableSharedFlow(0, capacity, BufferOverflow.DROP_OLDEST);
    }

    /** Posts the event to every current collector; false only when it could not be buffered. */
    public final boolean post(T event) {
        return events.tryEmit(event);
    }

    /** The events as a flow to collect. */
    public final SharedFlow<T> getEvents() {
        return events;
    }

    @Override
    public final String toString() {
        return "EventStream(capacity=" + capacity + ", subscribers=" + events.getSubscriptionCount().getValue() + ")";
    }
}
