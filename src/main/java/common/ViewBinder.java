package common;

/**
 * The state check of the Hilt fragment bases (Hilt's Preconditions.checkState, merged here under
 * this name): an attach to another activity than the one the context wrapper was made for fails.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
