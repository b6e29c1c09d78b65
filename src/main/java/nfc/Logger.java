/*
 * Sink for log lines: a tag, a numeric level and the message text.
 */
package nfc;

public interface Logger {

    void log(String tag, int level, String message);
}
