/*
 * Builds a fresh list on each call from the resolver's validator entries, keeping only those that
 * carry type flag 4 and are not deprecated, in iteration order.
 */
package app.context;

import app.capability.Capability;
import app.layout.CoreUtils;

import java.util.ArrayList;

public final class ActiveEntryFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final StateResolver this_$receiver;

    public ActiveEntryFilter(StateResolver statusResolver) {
        super(0);
        this_$receiver = statusResolver;
    }

    @Override
    public final Object invoke() {
        Iterable iterable = this_$receiver.validators.getEntries();
        ArrayList arrayList = new ArrayList<>();
        for (Object next : iterable) {
            Capability capability = (Capability) next;
            // Both tests must pass, so a deprecated entry with flag 4 is dropped. An empty source
            // gives an empty list, never null.
            if (CoreUtils.hasTypeFlag(capability, 4) && !capability.isDeprecated()) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
