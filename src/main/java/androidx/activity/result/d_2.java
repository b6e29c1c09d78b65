package androidx.activity.result;

/**
 * R8 outline class filed under androidx.activity.result (no public library counterpart): b starts
 * the StringBuilder chain it was outlined from with three values, for the caller to go on.
 */
public final class d_2 {
    private d_2() {
    }

    public static StringBuilder b(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
