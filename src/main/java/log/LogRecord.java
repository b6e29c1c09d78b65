package log;

/**
 * A built log message, under the name its callers use: what RichLogger.buildMessage and
 * logThrowableMessage return (log.LogMessage) and what logRecord takes.
 */
public interface LogRecord extends app.log.LogMessage {
}
