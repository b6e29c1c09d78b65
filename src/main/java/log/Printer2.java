/*
 * Delivers formatted log text to a LogSink in one of three ways. DirectPrinter passes each call
 * straight through. LineSplittingPrinter cuts the message at newlines and every maxLength
 * characters, sending each piece as its own sink call and attaching the throwable only to the
 * first. CompositePrinter builds one such printer per sink in an iterable sink and forwards each
 * message only to those whose LevelAware the request accepts. The direct and splitting printers
 * catch any Throwable from the sink, so sink failures do not reach their callers.
 */
package log;

import app.font.FontUtils;
import app.log.LevelAware;
import app.log.LogInfo;
import app.log.LogRequest;
import app.log.LogSink;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Printer2 {

	public final LogSink config;

	public Printer2(LogSink config) {
		this.config = config;
	}

	public abstract void print(LogRequest request, PooledEntry entry, String message, Throwable throwable, Object... args);

	public static final class DirectPrinter extends Printer2 {

		public DirectPrinter(LogSink config) {
			super(config);
		}

		@Override
		public void print(LogRequest request, PooledEntry entry, String message, Throwable throwable, Object... args) {
			// The args array is copied so the sink gets its own array.
			try {
				config.log(request, entry, message, throwable, Arrays.copyOf(args, args.length));
			} catch (Throwable ignored) {
			}
		}

		@Override
		public String toString() {
			return "Printer[" + config + "]";
		}
	}

	public static final class LineSplittingPrinter extends Printer2 {

		public final int maxLength;

		public LineSplittingPrinter(LogSink config, int maxLength) {
			super(config);
			this.maxLength = maxLength;
		}

		@Override
		public void print(LogRequest request, PooledEntry entry, String message, Throwable throwable, Object... args) {
			try {
				// With maxLength 4, "abcdefg\nhi" is sent as "abcd" with the throwable, then
				// "efg", then "hi". Two adjacent newlines send an empty piece, and an empty
				// message sends nothing.
				final int end = message.length();
				int lastStop = 0;
				while (lastStop < end) {
					int next = StringsKt.indexOf(message, '\n', lastStop, false);
					if (next == -1) next = end;
					Throwable newCause = throwable;
					while (true) {
						int msgEnd = (next - lastStop <= maxLength) ? next : lastStop + maxLength;
						String msg = message.substring(lastStop, msgEnd);
						config.log(request, entry, msg, newCause);
						// Only the first piece of the message gets the throwable; every later
						// piece, on this line or the next, goes with null.
						newCause = null;
						if (msgEnd >= next) {
							// Skipping one character steps past the newline, so it never appears
							// in any piece.
							lastStop = (msgEnd + 1);
							throwable = null;
							break; // continue next
						}
						lastStop = msgEnd;
					}
				}
			} catch (Throwable ignored) {
			}
		}

		@Override
		public String toString() {
			// Integer.MAX_VALUE means splitting happens only at newlines, so no length is shown.
			if (maxLength == Integer.MAX_VALUE) return "Printer[" + config + "; new-lines]";

			return "Printer[" + config + "; max-length: " + maxLength + "; new-lines]";
		}
	}

	public static final class CompositePrinter extends Printer2 {

		public final ArrayList<Pair<LevelAware, Printer2>> printers;

		@SuppressWarnings("unchecked")
		public CompositePrinter(LogSink config) {
			super(config);
			final ArrayList<Pair<LevelAware, Printer2>> list = new ArrayList<>();

			for (LogSink destination : (Iterable<LogSink>) (Iterable<?>) config) {
				// Each child sink gets its own LevelAware, built from its info, and a printer
				// chosen by the same limit and trace rule Logger uses.
				final LevelAware leveler = FontUtils.buildResultWithCode(destination.getInfo());
				final LogInfo info = destination.getInfo();
				final Integer limit = info.getLimit();
				final Printer2 printer;
				if (limit != null || info.isTraced())
					printer = new Printer2.LineSplittingPrinter(destination, (limit != null ? limit.intValue() : Integer.MAX_VALUE));
				else printer = new Printer2.DirectPrinter(destination);
				list.add(new Pair<>(leveler, printer));
			}

			printers = list;
		}

		@Override
		public void print(LogRequest request, PooledEntry entry, String message, Throwable throwable, Object... args) {
			final ArrayList<Pair<LevelAware, Printer2>> list = printers;
			for (Pair<LevelAware, Printer2> pair : list) {
				LevelAware leveler = pair.getFirst();
				Printer2 printer = pair.getSecond();
				// Each accepted child printer is called in list order and receives its own copy of
				// args.
				if (request.isLoggable(entry.getLineNumber(), leveler)) {
					printer.print(request, entry, message, throwable, Arrays.copyOf(args, args.length));
				}
			}
		}

		@Override
		public String toString() {
			return "Composite" + "Printer" + printers;
		}
	}
}
