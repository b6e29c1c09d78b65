/*
 * A one-argument function that casts its argument to Capability and answers true; RuntimeCollector
 * uses its shared instance as a keep-everything filter.
 */
package app.device.check;

import app.capability.Capability;

public final class AlwaysTrue extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    public AlwaysTrue() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Capability capability = (Capability) obj;
        return Boolean.TRUE;
    }
}
