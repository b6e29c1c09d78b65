package transaction;

import app.core.EventStream;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The flow's event stream, buffering as many events as the flow's capacity. */
public final class TransactionEventsProvider extends Lambda<EventStream<Event>> implements Function0<EventStream<Event>> {
    public final TransactionFlow flow;

    public TransactionEventsProvider(TransactionFlow flow) {
        super(0);
        this.flow = flow;
    }

    @Override
    public final EventStream<Event> invoke() {
        return new EventStream<>(flow.capacity);
    }
}
