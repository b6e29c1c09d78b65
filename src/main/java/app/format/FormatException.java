package app.format;

/**
 * A failure while a receipt layout is formatted, with the formatter scope (the line and section
 * being rendered) it happened in, when known. Unchecked: the printer turns it into an AppError.
 */
public class FormatException extends RuntimeException {
    public final Object scope;

    public FormatException(Object scope, String message, Throwable cause) {
        super(message != null ? message : (cause != null ? cause.toString() : null), cause);
        this.scope = scope;
    }

    /**
     * Kotlin default-argument form: bit 1 of defaults drops scope, bit 2 drops message (the cause
     * then names the failure) and bit 4 drops cause.
     */
    public FormatException(Object scope, String message, Throwable cause, int defaults) {
        this((defaults & 1) != 0 ? null : scope, (defaults & 2) != 0 ? null : message, (defaults & 4) != 0 ? null : cause);
    }

    @Override
    public String toString() {
        return scope != null ? super.toString() + " @ " + scope : super.toString();
    }
}
