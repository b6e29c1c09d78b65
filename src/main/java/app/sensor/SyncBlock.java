package app.sensor;

import app.core.Service;

import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The body of a push subscription, run as a coroutine on the service's dispatcher: it collects
 * the pushes of type from source (a persistent entry) and hands each one the filter accepts (all
 * when null) to action, until the job is cancelled.
 */
public final class SyncBlock implements Function1<Continuation<? super Unit>, Object> {
    public final Service service;
    public final Object tag;
    public final SensorSource source;
    public final Class<?> type;
    public final Predicate filter;
    public final Function1 action;

    public SyncBlock(Service service, Object tag, SensorSource source, Class<?> type, Predicate filter, Function1 action) {
        this.service = service;
        this.tag = tag;
        this.source = source;
        this.type = type;
        this.filter = filter;
        this.action = action;
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        final Predicate accept = this.filter;
        final Function1 onPush = this.action;
        FlowCollector<Object> collector = (push, next) -> {
            if (accept == null || accept.test(push)) {
                onPush.invoke(push);
            }
            return Unit.INSTANCE;
        };
        return this.source.create(this.type, true).collect(collector, continuation);
    }

    @Override
    public String toString() {
        return "SyncBlock[" + this.type.getSimpleName() + (this.tag != null ? ", " + this.tag : "") + "]";
    }
}
