/*
 * A flow collector that checks each emitted event against an optional predicate. Each event that
 * passes queues a PushEvent on the dispatcher carrying this collector's id, name, delay and
 * configure. The scheduling itself happens inside PushEvent, so emit only filters and queues.
 */
package app.request;

import java.util.Map;
import java.util.function.Predicate;

import app.common2.ThreadUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class PushFilter<T> implements FlowCollector<T> {

    public final Predicate<T> predicate;
    public final RequestDispatcher dispatcher;
    public final int id;
    public final String name;
    public final int delay;
    public final Function2<T, Map<Integer, Object>, Unit> configure;

    public PushFilter(Predicate<T> predicate, RequestDispatcher dispatcher, int id, String name, int delay, Function2<? super T, ? super Map<Integer, Object>, Unit> configure) {
        super();
        this.predicate = predicate;
        this.dispatcher = dispatcher;
        this.id = id;
        this.name = name;
        this.delay = delay;
        // The cast drops the wildcard bounds so configure can be stored and handed to PushEvent
        // unchanged.
        this.configure = (Function2<T, Map<Integer, Object>, Unit>) (Function2) configure;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Timed event = (Timed) value;
        Predicate<T> predicate = this.predicate;
        // A null predicate lets every event through, and a rejected event schedules nothing.
        boolean b = predicate == null || predicate.test((T) event);
        if (b) {
            RequestDispatcher dispatcher = this.dispatcher;
            ThreadUtils.runNamed(dispatcher, null, new PushEvent(dispatcher, this.id, this.name, this.delay, event, this.configure), 7);
        }
        return Unit.INSTANCE;
    }
}
