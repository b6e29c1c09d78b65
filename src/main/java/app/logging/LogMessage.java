package app.logging;

/**
 * A built log message, under the name its callers use: what RichLogger.buildMessage and
 * logThrowableMessage return (log.LogMessage) and what logRecord takes.
 */
public interface LogMessage extends app.log.LogMessage {
}
