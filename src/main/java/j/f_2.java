package j;

/**
 * R8 outline class (no public library counterpart): a joins two values into one string, as the
 * StringBuilder chain it was outlined from (null appends "null").
 */
public final class f_2 {
    private f_2() {
    }

    public static String a(Object first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
