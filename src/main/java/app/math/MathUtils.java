package app.math;

import android.graphics.PointF;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * Point math of the Lottie parsers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** A new point at a + b (Lottie MiscUtils.addPoints). */
    public static PointF sumPoints(PointF a, PointF b) {
        return MiscUtils.addPoints(a, b);
    }
}
