package app.infoscreen;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

import app.payment2.Descriptor;

/**
 * Stateless mapper from a Descriptor to its toString text. The shared INSTANCE can be reused.
 */
public final class InfoItemToString extends Lambda implements Function1 {
    public static final InfoItemToString INSTANCE = new InfoItemToString();

    public InfoItemToString() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Descriptor descriptor = (Descriptor) obj;
        Intrinsics.g(descriptor, "it");
        return descriptor.toString();
    }
}
