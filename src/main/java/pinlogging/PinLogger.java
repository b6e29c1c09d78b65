package pinlogging;

/**
 * Takes the log lines of the native PIN library.
 */
public interface PinLogger {
    void log(String tag, int level, String message);
}
