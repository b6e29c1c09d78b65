package app.sdk.action;

import app.log.DefaultLevels;
import app.tag.TagProvider;

/**
 * An action run in attempts. It has hooks for start, success, failure and exceptions, and an
 * optional retry cap. Every hook has a default, so an implementation overrides only what it needs.
 */
public interface Action<S extends ActionHost, R, T, E> extends TagProvider, DefaultLevels {

    /**
     * Produces the result for an attempt that did not succeed; throws by default.
     *
     * @param request the host of the action.
     * @param state   current state.
     * @param cause   the failure of the attempt.
     */
    default T onFailure(S request, ActionState<R> state, E cause) {
        throw new RuntimeException(String.valueOf(cause));
    }

    default void onStart() {
        // do nothing
    }

    /**
     * Handles an exception from an attempt, returning a flag and a result; rethrows by default.
     *
     * @param request   the host of the action.
     * @param state     the state of the attempt, may be null.
     * @param exception the exception resulting from this attempt.
     */
    default kotlin.Pair<Boolean, T> handleException(S request, ActionState<R> state, Exception exception) {
        // Rethrows the same exception object, checked or not, without wrapping it.
        throw Action.<RuntimeException>sneakyThrow(exception);
    }

    default Integer getMaxRetries() {
        // The default sets no retry cap of its own.
        return null;
    }

    default T onSuccess(S request, R value) {
        // This cast is unchecked. By default the success value is returned as is, so R must fit T
        // or a caller's cast fails.
        return (T) value;
    }

    // Throws the given throwable without declaring it.
    static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        // The cast to X is erased, so a checked exception passes through undeclared. The method
        // never returns normally.
        throw (X) thrown;
    }

}
