/*
 * A flow collector that filters emitted events with an optional predicate. For each event that
 * passes, it queues a ForwardEvent on the dispatcher through ThreadUtils.runNamed rather than
 * calling the callback inline.
 */
package app.request;

import java.util.function.Predicate;

import app.common2.ThreadUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow collector that passes events accepted by the predicate to the callback. */
public final class PredicateFilter<T> implements FlowCollector<T> {

    public final Predicate<T> predicate;
    public final RequestDispatcher dispatcher;
    public final Function1<T, Unit> callback;

    public PredicateFilter(Predicate<T> predicate, RequestDispatcher dispatcher, Function1<? super T, Unit> callback) {
        super();
        this.predicate = predicate;
        this.dispatcher = dispatcher;
        this.callback = (Function1<T, Unit>) callback;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Timed event = (Timed) value;
        Predicate<T> predicate = this.predicate;
        // A null predicate accepts every event, and a rejected event is dropped with no callback
        // and no log.
        boolean b = predicate == null || predicate.test((T) event);
        if (b) {
            RequestDispatcher dispatcher = this.dispatcher;
            ThreadUtils.runNamed(dispatcher, null, new ForwardEvent(dispatcher, callback, event),  7);
        }
        // emit returns Unit without suspending, whether or not the event was forwarded.
        return Unit.INSTANCE;
    }
}
