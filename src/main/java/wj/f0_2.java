package wj;

/**
 * R8-merged statics of the Kotlin standard library (no public counterpart under this name): c and
 * d are kotlin.math sign of an int and a long, f rounds a float to the nearest int.
 */
public final class f0_2 {
    private f0_2() {
    }

    public static int c(int value) {
        return kotlin.math.MathKt.getSign(value);
    }

    public static int d(long value) {
        return kotlin.math.MathKt.getSign(value);
    }

    public static int f(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
