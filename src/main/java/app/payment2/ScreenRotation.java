/*
 * Four screen rotations, each holding a rotation number from 0 to 3. byRotation lazily holds the
 * number-to-constant map that RotationMap builds.
 */
package app.payment2;

import kotlin.Lazy;
import kotlin.LazyKt;

public enum ScreenRotation {
    PORTRAIT(0),
    LANDSCAPE_LEFT(1),
    PORTRAIT_UPSIDE_DOWN(2),
    LANDSCAPE_RIGHT(3);

    public final static Companion Orientations = new Companion();

    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first reads build the map at most
     * once.
     */
    public final static Lazy byRotation = LazyKt.lazy(RotationMap.INSTANCE);
    public final int rotation;

    public static final Lazy access$getRotation$delegate$cp() {
        return byRotation;
    }

    public final int getRotation() {
        return rotation;
    }

    ScreenRotation(int val) {
        this.rotation = val;
    }


    public static final class Companion {
    }

}
