/*
 * Passes a Record value and a Failure through to the wrapped two-argument callback, returning Unit
 * once it has been called.
 */
package config.flow;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.payment2.Record;

public final class ValueCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public ValueCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Record storeConfig = (Record) obj;
        // The record is forwarded as given, with null staying null, and the second argument is
        // cast to Failure first.
        this.callback.invoke(storeConfig instanceof Object ? storeConfig : null, (Failure) obj2);
        return Unit.INSTANCE;
    }
}
