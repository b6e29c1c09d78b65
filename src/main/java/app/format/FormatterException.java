package app.format;

/**
 * A failure raised while {@link Formatter2} renders a layout, or by a {@link ValueHandler} through
 * its failure helper, with the {@link Formatter2.Scope} it happened in. It is a
 * {@link FormatException}, so the printer turns it into an AppError like any other formatting
 * failure; Formatter2 passes it through unchanged and wraps any other throwable in one.
 */
public class FormatterException extends FormatException {

    public FormatterException(Object scope, String message, Throwable cause) {
        super(scope, message, cause);
    }

    /**
     * Kotlin default-argument form: bit 1 of defaults drops scope, bit 2 drops message (the cause
     * then names the failure) and bit 4 drops cause.
     */
    public FormatterException(Object scope, String message, Throwable cause, int defaults) {
        super(scope, message, cause, defaults);
    }
}
