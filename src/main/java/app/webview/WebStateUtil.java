package app.webview;

public final class WebStateUtil {

    // Checks that the value is not null and returns its length minus the offset.
    public static int checkedLength(String value, String expression, int offset) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return value.length() - offset;
    }

    /**
     * Names used by toString: 1 is SECURE, 2 is FAILURE, and any other value, including 0, prints
     * as null.
     */
    public static String stateName(int i) {
        return i != 1 ? i != 2 ? "null" : "FAILURE" : "SECURE";
    }
}
