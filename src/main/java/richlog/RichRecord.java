package richlog;

/**
 * A built log message, under the name the SAM client's callbacks test for: what
 * RichLogger.record returns (log.LogMessage) and what logRich takes.
 */
public interface RichRecord extends app.log.LogMessage {
}
