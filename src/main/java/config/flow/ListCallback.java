/*
 * Adapts a two-argument callback: casts the first argument to List and the second to Failure,
 * passes both to the wrapped callback, and returns Unit.
 */
package config.flow;

import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public ListCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.callback.invoke((List) obj, (Failure) obj2);
        return Unit.INSTANCE;
    }
}
