/*
 * Wraps a two-argument callback so it can be invoked with untyped arguments. Each call casts them
 * to a Record and a Failure, passes both unchanged to the wrapped handler and returns Unit.
 */
package config.flow;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.payment2.Record;

public final class ForwardingEventHandler
extends Lambda
implements Function2 {
    public final Function2<Record, Object, Unit> handler;

    public ForwardingEventHandler(Function2<? super Record, Object, Unit> function2) {
        super(2);
        this.handler = (Function2<Record, Object, Unit>) function2;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Record record = (Record) o1;
        Failure failure = (Failure) o2;
        // The Failure is forwarded whole, null included, rather than unwrapped to its exception.
        this.handler.invoke(record, failure);
        return Unit.INSTANCE;
    }
}
