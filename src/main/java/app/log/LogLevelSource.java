package app.log;

/**
 * Something logged that may carry its own log level (an android.util.Log priority); null means
 * the logger's default for it.
 */
public interface LogLevelSource {
    Integer getLogLevel();
}
