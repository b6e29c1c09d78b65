package config.flow;

import failure.Failure;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the stores of one searched page (the first value of the request's (stores, last page)
 * pair) to the callback, or the failure with no stores.
 */
public final class StorePageCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public StorePageCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Pair page = (Pair) obj;
        this.callback.invoke(page != null ? page.getFirst() : null, (Failure) obj2);
        return Unit.INSTANCE;
    }
}
