package androidx.activity;

/**
 * R8 outline class filed under androidx.activity (no public library counterpart): b joins three
 * values into one string, as the StringBuilder chain it was outlined from (null appends "null").
 */
public final class f_2 {
    private f_2() {
    }

    public static String b(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }
}
