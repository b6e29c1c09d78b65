/*
 * Adapts a StoreResultHandler to a callback that takes a Record and a Failure. It unwraps the
 * failure's exception, or passes null when there is no failure, then calls the handler, drops its
 * Boolean result and returns Unit.
 */
package config.flow;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.payment2.Record;

public final class ErrorCallbackAdapter
extends Lambda
implements Function2 {
    public final Function2<Record, Throwable, Boolean> handler;

    public ErrorCallbackAdapter(StoreResultHandler storeResultHandler) {
        super(2);
        this.handler = storeResultHandler;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Record record = (Record) o1;
        Failure failure = (Failure) o2;
        this.handler.invoke(record, failure != null ? failure.getException() : null);
        return Unit.INSTANCE;
    }
}
