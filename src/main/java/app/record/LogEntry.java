package app.record;

/**
 * A built log message, under the name its callers use: what RichLogger.buildMessage and
 * logThrowableMessage return (log.LogMessage) and what logRecord takes.
 */
public interface LogEntry extends app.log.LogMessage {
}
