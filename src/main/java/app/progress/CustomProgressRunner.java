package app.progress;

/** A running progress job (a flow task runner) that can be cancelled, with an optional reason. */
public interface CustomProgressRunner {
    /** Cancels the job; a null reason lets the runner pick its own. True when the task took it. */
    boolean cancel(Object reason);
}
