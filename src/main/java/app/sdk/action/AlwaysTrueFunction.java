package app.sdk.action;

import dh.Function1;
import eh.Lambda;

/**
 * A retry condition that accepts every value, including null.
 */
public final class AlwaysTrueFunction extends Lambda implements Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    public AlwaysTrueFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return true;
    }
}
