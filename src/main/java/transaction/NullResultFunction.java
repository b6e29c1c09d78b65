/*
 * Single shared function that ignores its capability group and always returns null.
 * TransactionElementsProvider passes it to one ThresholdQuery.
 */
package transaction;

import app.capability.CapabilityGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullResultFunction extends Lambda<java.lang.Object> implements Function1<CapabilityGroup, Object> {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    public NullResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(CapabilityGroup g) {
        return null;
    }
}
