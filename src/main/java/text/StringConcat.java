package text;

/**
 * The string concatenation the compiler outlined: the text of a followed by the text of b.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String a, Object b) {
        return a + b;
    }
}
