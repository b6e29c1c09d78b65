/*
 * Three states of a reader: initializing, ready or not ready.
 */
package app.transaction;

public enum ReaderState {
    INITIALIZING,
    READY,
    NOT_READY
}
