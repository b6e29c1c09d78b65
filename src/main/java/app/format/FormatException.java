package app.format;

/**
 * A receipt could not be formatted: the scope being rendered (a Formatter2.Scope, or null), the
 * message and the cause. The last argument is the defaults mask of the Kotlin constructor: bit 1
 * drops the scope, bit 2 the message and bit 4 the cause. Without a message the cause's text is
 * used.
 */
public final class FormatException extends RuntimeException {

    public final Object scope;

    public FormatException(Object scope, String message, Throwable cause, int defaults) {
        super(describe((defaults & 1) != 0 ? null : scope,
                (defaults & 2) != 0 ? null : message,
                (defaults & 4) != 0 ? null : cause),
                (defaults & 4) != 0 ? null : cause);
        this.scope = (defaults & 1) != 0 ? null : scope;
    }

    private static String describe(Object scope, String message, Throwable cause) {
        String text = message != null ? message : (cause != null ? String.valueOf(cause) : null);
        return scope != null ? text + " @ " + scope : text;
    }
}
