/*
 * Forwards a Boolean result and a Failure unchanged to a wrapped callback whose second parameter
 * is typed Object.
 */
package config.flow;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackAdapter extends Lambda<Unit> implements Function2<Boolean, Failure, Unit> {

    public final Function2<Boolean, Object, Unit> callback;

    public BooleanCallbackAdapter(Function2<? super Boolean, Object, Unit> function2) {
        super(2);
        // The unchecked cast only narrows the wildcard on the Boolean parameter; no value is
        // converted.
        this.callback = (Function2<Boolean, Object, Unit>) function2;
    }

    @Override
    public Unit invoke(Boolean ok, Failure failure) {
        this.callback.invoke(ok, failure);
        return Unit.INSTANCE;
    }

}
