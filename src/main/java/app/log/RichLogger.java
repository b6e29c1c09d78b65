package app.log;

import android.util.Printer;

import java.io.Flushable;

/**
 * Logger that combines level checks, its own provider, flushing and android Printer; the log
 * overloads return log.Logger.
 */
public interface RichLogger extends LevelAware, LoggerProvider, Flushable, Printer {

    log.Logger createEvent();

    LogSink getSink();

    @Override
    boolean isLoggable(int level);

    String getPrefix();

    log.Logger logRecord(int level, LogMessage logMessage, String message);

    log.Logger logException(Exception exception, Object... args);

    log.LogMessage logThrowableMessage(Throwable throwable, String message, Object... args);

    log.Logger withTag(String tag);

    log.Logger logMessage(int level, String message, Object... args);

    log.Logger logFormatted(int level, Object format, Object... args);

    log.Logger logError(Throwable throwable, Object... args);

    @Override
    int getLevel();

    /**
     * Flushing is best effort: only Flushable sinks are flushed, and any Throwable, including
     * errors, is swallowed.
     */
    @Override
    default void flush() {
        LogSink sink = getSink();
        if (sink instanceof Flushable) {
            try {
                ((Flushable) sink).flush();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A RichLogger serves as its own provider.
     */
    @Override
    default RichLogger getLogger() {
        return this;
    }

    log.Logger logObject(int level, Object format, String message, Object... value);

    log.Logger logIllegalArgument(int level, IllegalArgumentException illegalArgumentException, String message, Object... args);

    log.Logger logWithLevel(Integer level, Object... args);

    log.LogMessage buildMessage(Object[] args, String message);

    log.Logger logValue(int level, Object value, String message, Object... args);

    log.Logger logThrowable(int level, Throwable throwable, Object value, Object... args);

    log.Logger logErrorWithCause(int level, Throwable throwable, String message, Object... args);

    /**
     * Reports the error of an operation on a target (a preference store or one of its keys): the
     * error is logged at level 6 with the operation and the target.
     */
    default log.Logger report(Throwable error, String operation, String target) {
        return logErrorWithCause(6, error, "%s %s", operation, target);
    }

    /**
     * Raises the alert of the string resource messageRes about the error of an operation on a
     * target: logged at level 6 with the alert's resource id, the operation and the target.
     */
    default log.Logger alert(int messageRes, String operation, String target, Throwable error) {
        return logErrorWithCause(6, error, "alert %d: %s %s", messageRes, operation, target);
    }

    /** An alert by its message resource at the given level, as alert writes it without a cause. */
    default log.Logger showAlert(int level, int messageRes) {
        return logMessage(level, "alert %d", messageRes);
    }

    /** logRecord under the name the key cache uses. */
    default log.Logger writeRich(int level, log.LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** logRecord under the name the session's lazy providers use for a built message. */
    default log.Logger logMessage(int level, log.LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** logErrorWithCause under the name the session delegate uses for recorded failures. */
    default log.Logger logFailure(int level, Throwable throwable, String message, Object... args) {
        return logErrorWithCause(level, throwable, message, args);
    }

    // The same members under the other names the callers use.

    default boolean isEnabled(int level) {
        return isLoggable(level);
    }

    default String tag() {
        return getPrefix();
    }

    default String getTag() {
        return getPrefix();
    }

    default String getLogContext() {
        return getPrefix();
    }

    default String context() {
        return getPrefix();
    }

    default String target() {
        return getPrefix();
    }

    default String origin() {
        return getPrefix();
    }

    default String attributes() {
        return getPrefix();
    }

    default String getSource() {
        return getPrefix();
    }

    default log.Logger tag(String tag) {
        return withTag(tag);
    }

    default log.Logger child(String tag) {
        return withTag(tag);
    }

    default log.Logger childLogger(String tag) {
        return withTag(tag);
    }

    default log.Logger tagged(String tag) {
        return withTag(tag);
    }

    /**
     * A child logger named after a component, as a logger factory makes it.
     */
    default log.Logger createLogger(String name) {
        return withTag(name);
    }

    default log.Logger withName(String name) {
        return withTag(name);
    }

    default log.LogMessage format(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage formatMessage(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage prepare(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage message(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage record(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage createEntry(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage createMessage(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage compose(Object[] args, String message) {
        return buildMessage(args, message);
    }

    default log.LogMessage messageWithCause(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.LogMessage formatWithThrowable(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.LogMessage formatThrowable(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.LogMessage formatException(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.LogMessage buildMessageWithCause(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.LogMessage formatMessage(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.LogMessage formatError(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    default log.Logger log(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger write(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger writeRaw(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger logDeferred(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger logStructured(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger logRich(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger emit(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** logRecord under the name the payment context logs its lazily formatted final state by. */
    default log.Logger writeLazy(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    default log.Logger emitLazy(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** Writes a prepared message carrying a throwable at level under tag. */
    default log.Logger logThrowableMessage(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** Writes a prepared message at level under tag. */
    default log.Logger logMessage(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** Writes a formatted message at level under tag. */
    default log.Logger writeFormatted(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** Writes a message prepared ahead (deferred formatting) at level under tag. */
    default log.Logger writeDeferred(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** Logs throwable at level with the format and its arguments. */
    default log.Logger logException(int level, Throwable throwable, String message, Object... args) {
        return logErrorWithCause(level, throwable, message, args);
    }

    default log.Logger log(int level, String message, Object... args) {
        return logFormatted(level, message, args);
    }

    default log.Logger logWithTag(int level, String message, Object... args) {
        return logFormatted(level, message, args);
    }

    default log.Logger logInternalError2(int level, String message, Object... args) {
        return logFormatted(level, message, args);
    }

    default log.Logger logFormat(int level, Object format, Object[] args) {
        return logFormatted(level, format, args);
    }

    /**
     * Logs an error value that is not a Throwable (an AppError, for example) at the level.
     */
    default log.Logger logError(int level, Object error) {
        return logFormat(level, "%s", new Object[]{error});
    }

    default log.Logger logError(int level, Throwable throwable, String message, Object... args) {
        return logErrorWithCause(level, throwable, message, args);
    }

    default log.Logger logWithCause(int level, Throwable throwable, String message, Object... args) {
        return logErrorWithCause(level, throwable, message, args);
    }

    default log.Logger logFormattedError(int level, Throwable throwable, String message, Object... args) {
        return logErrorWithCause(level, throwable, message, args);
    }

    default log.Logger formatError(int level, Throwable throwable, String message, Object... args) {
        return logErrorWithCause(level, throwable, message, args);
    }

    /** A child logger named after a component (MonitoredRuntime's "rt" logger). */
    default log.Logger named(String name) {
        return withTag(name);
    }

    /** A child logger carrying the given context name; without one it is this logger unchanged. */
    default RichLogger withContext(String name) {
        return name == null ? this : withTag(name);
    }

    /** The tag lines of this logger are written under. */
    default String getContext() {
        return getTag();
    }

    /** Logs the name of a named object (a runtime or task) at the given level. */
    default void logNamed(int level, app.common2.Named named) {
        if (isLoggable(level)) {
            log(level, "%s", named.getName());
        }
    }

    /** Writes a message whose text is built late (a LazyEntry), as logRecord does. */
    default log.Logger emitDeferred(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }

    /** Logs the format with its arguments at the level (the POS dispatcher's request lines). */
    default log.Logger logObject(int level, String message, Object[] args) {
        return logFormatted(level, message, args);
    }

    default log.Logger format(int level, String message, Object... args) {
        return logFormatted(level, message, args);
    }

    default log.LogMessage format(Throwable throwable, String message, Object... args) {
        return logThrowableMessage(throwable, message, args);
    }

    /**
     * A child logger named after a flow's tag (config and login flows name their trace loggers so).
     */
    default log.Logger forName(String name) {
        return withTag(name);
    }

    /**
     * Records a tracked event (the config flow's store look-ups) as an info line of this logger.
     */
    default log.Logger track(String event) {
        return logFormatted(4, "%s", event);
    }

    /** The tag a line written now goes under (getTag), as the PIN controller hands it to emit. */
    default String now() {
        return getTag();
    }

    /** A logger under this one with the given name (withTag), as the POS-link tracker makes its own. */
    default log.Logger createChild(String name) {
        return withTag(name);
    }

    /** Whether level is logged (isLoggable), as the POS-link tasks ask before building a message. */
    default boolean log2(int level) {
        return isLoggable(level);
    }

    /** Writes a prepared message of any kind at level under tag. */
    default log.Logger logAny(int level, LogMessage logMessage, String tag) {
        return logRecord(level, logMessage, tag);
    }
}
