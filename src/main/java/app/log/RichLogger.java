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
}
