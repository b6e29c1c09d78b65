package app.text;

/**
 * The string concatenation the compiler outlined (R8, no library counterpart): the text of a
 * followed by the text of b.
 */
public final class ConcatKt {
    private ConcatKt() {
    }

    public static String concat(String a, Object b) {
        return a + b;
    }

    /** The text of a, then of b, then of c. */
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }
}
