/*
 * Lets callers ask whether an object's work has been cancelled.
 */
package app.core;

public interface Cancellable {
    boolean isCancelled();
}
