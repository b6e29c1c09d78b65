package trace;

/**
 * A built log message, under the name the payment flow's reducers hold it by: what
 * RichLogger.buildMessage returns (log.LogMessage) and what logRecord takes.
 */
public interface LogEntry extends app.log.LogMessage {
}
