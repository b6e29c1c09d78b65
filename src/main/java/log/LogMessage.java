package log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * A message with its cause and arguments; the args array is stored and returned as passed.
 */
public class LogMessage implements app.log.LogMessage,
		app.log.LogRecord,
		logging.LogRecord,
		app.logging.LogMessage,
		app.logformat.LogText,
		log.LogEntry,
		trace.LogEntry,
		app.record.LogEntry,
		app.logging.LogEntry,
		app.logentry.LogEntry,
		app.log.StructuredMessage,
		app.log.DeferredMessage,
		app.log.RichLogMessage,
		app.log.DeferredLogMessage,
		logging.LogMessage,
		logging.DeferredMessage,
		log.StructuredMessage,
		log.FormattedRecord,
		app.logformat.LogMessage,
		app.log.ThrowableLogMessage,
		app.log.RichMessage,
		records.LogRecord,
		richlog.RichRecord,
		messages.LogMessage,
		logging.StructuredLogMessage,
		logging.Message,
		logging.LogEntry,
		logging.LazyMessage,
		logging.DeferredEntry,
		log.RichMessage,
		log.LogRecord,
		log.DeferredMessage,
		app.records.LogEntry,
		app.logging.DeferredMessage,
		app.logformat.LogEntry,
		app.log3.LogEntry,
		app.log.LogEntry,
		app.log.LazyRecord,
		app.log.LazyMessage,
		app.log.LazyEntry,
		app.log.FormattedMessage,
		logging.DetailedRecord,
		logging.LogEvent {

	public final String message;
	public final Object[] args;
	public final Throwable throwable;
	/** The formatted text, the same string as message (the lifecycle log collects it per component). */
	public final String text;

	public LogMessage(String message, Throwable throwable, Object[] args) {
		this.args = args;
		this.throwable = throwable;
		// A null message becomes the text "null", so hashCode and toString never see null.
		this.message = (message == null ? "null" : message);
		this.text = this.message;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof LogMessage)) return false;
		if (this == o) return true;
		final LogMessage that = (LogMessage) o;

		return Intrinsics.areEqual(message, that.message) && Intrinsics.areEqual(throwable, that.throwable) && Arrays.equals(args, that.args);
	}

	@Override
	public final String getMessage() {
		return message;
	}

	@Override
	public final int hashCode() {
		// Hashes only the message; objects equal by equals share it, so the two stay consistent.
		return message.hashCode();
	}

	@Override
	public final Throwable getCause() {
		return throwable;
	}

	@Override
	public final String toString() {
		return message;
	}

	@Override
	public final Object[] getArgs() {
		return args;
	}
}
