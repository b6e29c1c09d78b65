package log;

import app.lang.Intrinsics;

import java.util.Arrays;

/**
 * A message with its cause and arguments; the args array is stored and returned as passed.
 */
public class SimpleLogMessage implements app.log.LogMessage {

	public final String message;
	public final Object[] args;
	public final Throwable throwable;

	public SimpleLogMessage(String message, Throwable throwable, Object[] args) {
		this.args = args;
		this.throwable = throwable;
		// A null message becomes the text "null", so hashCode and toString never see null.
		this.message = (message == null ? "null" : message);
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof SimpleLogMessage)) return false;
		if (this == o) return true;
		final SimpleLogMessage that = (SimpleLogMessage) o;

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
