/*
 * Four outcomes; isSuccessful holds only for SUCCEEDED and ACK.
 */
package app.config;

public enum Outcome {
    SUCCEEDED,
    ACK,
    FAILED,
    ABORTED;

    Outcome() {
    }

    public final boolean isSuccessful() {
        return this == SUCCEEDED || this == ACK;
    }
}
