package app.layout;

/**
 * Formatting option to pad fields to at least length at the end.
 * String format: the first character is the pad character, the rest is the length.
 */

public final class PadEndRule extends FormatOption {
    public final PadSpec spec;

    public PadEndRule(String str) {
        super(201, "padend", false);
        this.spec = parseSpec(str);
    }

    private static PadSpec parseSpec(String str) {
        try {
            // The first character is the pad character and the rest is parsed as the width.
            return new PadSpec(str.charAt(0), Integer.parseInt(kotlin.text.StringsKt.drop(str, 1)));
        } catch (IllegalArgumentException e) {
            // A NumberFormatException from a non-numeric width passes through unchanged. Other
            // failures, such as charAt on an empty string, are wrapped with the input as the
            // message.
            throw e;
        } catch (Exception e2) {
            throw new IllegalArgumentException(str, e2);
        }
    }

    @Override  // app.layout.FormatOption
    public final String toString() {
        return super.toString() + "=" + this.spec;
    }
}
