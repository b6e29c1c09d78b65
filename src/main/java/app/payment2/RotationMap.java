/*
 * A shared zero-argument Kotlin function that maps each ScreenRotation's rotation number to its
 * constant. ScreenRotation.byRotation wraps INSTANCE in a lazy value, so the map is built on first
 * access.
 */
package app.payment2;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RotationMap extends Lambda implements Function0 {
    public static final RotationMap INSTANCE;

    public RotationMap() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ScreenRotation[] entries = ScreenRotation.values();
        int capacity = MapsKt.mapCapacity(entries.length);
        // Any computed capacity under 16 is raised to 16.
        Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

        for (ScreenRotation entry : entries) {
            int rotation = entry.getRotation();
            // Keys are the rotation numbers 0 to 3 and are all distinct, so no entry overwrites
            // another. LinkedHashMap keeps declaration order.
            map.put(rotation, entry);
        }

        return map;
    }

    static {
        RotationMap instance = new RotationMap();
        INSTANCE = instance;
    }
}
