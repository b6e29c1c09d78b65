package text;

/**
 * The standard library's string functions under the name of their package-private part
 * (kotlin.text.StringsKt__StringsKt), which the compiled code calls directly.
 */
public final class StringsKt__StringsKt {

    private StringsKt__StringsKt() {
    }

    /** The text left-padded with padChar to at least length characters (kotlin.text.StringsKt.padStart). */
    public static String padStart(String text, int length, char padChar) {
        return kotlin.text.StringsKt.padStart(text, length, padChar);
    }
}
