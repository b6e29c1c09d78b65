/*
 * Static helpers: unwrap an option's Boolean with a null check, fold a string's hash into a
 * running hash, and apply a shift, scale and offset to a float.
 */
package app.sensory;

import kotlin.jvm.internal.Intrinsics;

import options.OptionSet;

public final class SensoryUtils {
    public static final boolean requireBoolean(OptionSet.Values values, int i, String expression){
        Boolean value = values.getBoolean(i);
        // A null value throws NullPointerException naming expression, before the Boolean is
        // unboxed.
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static final int hashCombine(String str, int i, int i2){
        // For example, hashCombine("a", 0, 31) = (97 + 0) * 31 = 3007.
        return (str.hashCode() + i) * i2;
    }

    public static final float scaleOffset(float f, float f2, float f3, float f4){
        // Computes (f - f2) * f3 + f4; for example, (5 - 1) * 2 + 3 = 11.
        return ((f - f2) * f3) + f4;
    }

}
