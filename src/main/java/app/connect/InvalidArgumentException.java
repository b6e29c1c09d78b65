/*
 * Illegal-argument exception whose toString prints null, a colon and the message.
 */
package app.connect;

public final class InvalidArgumentException extends IllegalArgumentException {
    @Override
    public final String toString() {
        String message = getMessage();
        return null + ": " + message;
    }
}
