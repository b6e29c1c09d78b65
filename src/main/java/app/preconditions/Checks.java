package app.preconditions;

/**
 * Argument checks of the signer client.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Returns value, or throws NullPointerException with message when it is null.
     */
    public static <T> T requireNonNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
