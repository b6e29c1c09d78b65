package app.format;

/**
 * A syntax error in a receipt template: the message names the position in the template, the
 * characters expected there and the rule map or option being parsed, as ParseFailure.describe
 * words it.
 */
public final class FormatSyntaxException extends Exception {

    public FormatSyntaxException(String message, CharSequence text, int start, int end, Object node, Object token, char... expected) {
        super(ParseFailure.describe(message, text, start, end, node, token, expected));
    }

    /**
     * Same as the full constructor without a token.
     */
    public FormatSyntaxException(String message, CharSequence text, int start, int end, Object node, char[] expected) {
        this(message, text, start, end, node, null, expected);
    }
}
