package app.sdk.action;

/**
 * Thrown when every attempt of an action ran without producing a value its condition accepts;
 * the message names the number of attempts (and the last value when the action has at most one retry).
 */
public final class NoAcceptableValueException extends RuntimeException {

    public NoAcceptableValueException(String message) {
        super(message);
    }
}
