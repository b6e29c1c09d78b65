package app.async;

/**
 * A request started in the background: the caller may cancel it while it runs or ask whether it
 * has finished.
 */
public interface AsyncHandle {
    void cancel();

    boolean isDone();
}
