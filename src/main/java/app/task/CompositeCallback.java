package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two result callbacks answered as one: each result (value and failure) goes to the first, then
 * to the second, so a requester who joined a running task later is answered as well as the one
 * that started it.
 */
public final class CompositeCallback implements Function2<Object, Object, Unit> {
    public final Function2 first;
    public final Function2 second;

    public CompositeCallback(Function2 first, Function2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke(Object value, Object failure) {
        this.first.invoke(value, failure);
        this.second.invoke(value, failure);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "CompositeCallback[" + this.first + ", " + this.second + "]";
    }
}
