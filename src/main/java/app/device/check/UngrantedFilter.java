/*
 * A predicate that keeps the capabilities whose isAllUnavailable is false;
 * RuntimeGroup.getActiveChildren passes it when collecting.
 */
package app.device.check;

import app.capability.Capability;

public final class UngrantedFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UngrantedFilter INSTANCE = new UngrantedFilter();

    public UngrantedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(!((Capability) obj).isAllUnavailable());
    }
}
