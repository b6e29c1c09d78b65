package app.context;

/** What a session tells about itself in log lines: the app and device it runs in. */
public interface SessionInfo {
    String getDescription();

    /** The full description (getDescription). */
    default String describe() {
        return getDescription();
    }
}
