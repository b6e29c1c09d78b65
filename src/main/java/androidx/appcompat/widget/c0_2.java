package androidx.appcompat.widget;

/**
 * R8 outline class filed under androidx.appcompat.widget (no public library counterpart): a joins
 * a text and a value into one string, as the StringBuilder chain it was outlined from.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static String a(String text, Object value) {
        return new StringBuilder().append(text).append(value).toString();
    }
}
