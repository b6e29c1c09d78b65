package app.helpers;

import androidx.compose.animation.core.AnimationVector;

/**
 * AnimationVector's copy, size, get and set: internal to animation-core in Kotlin, reached here by their JVM names.
 */
public final class AnimationVectors {
    private AnimationVectors() {
    }

    public static AnimationVector newVector(AnimationVector vector) {
        return vector.newVector$animation_core_release();
    }

    public static int size(AnimationVector vector) {
        return vector.getSize$animation_core_release();
    }

    public static float valueAt(AnimationVector vector, int index) {
        return vector.get$animation_core_release(index);
    }

    public static void setValueAt(AnimationVector vector, int index, float value) {
        vector.set$animation_core_release(index, value);
    }
}
