package androidx.activity.result;

/**
 * R8 outline class filed under androidx.activity.result (no public library counterpart): b joins
 * three values into one string, as the StringBuilder chain it was outlined from.
 */
public final class d_2 {
    private d_2() {
    }

    public static String b(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }
}
