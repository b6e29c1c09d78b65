/*
 * Implements RichLogger by sending most calls through one path. The scope held in a LockedValue
 * decides whether to log and at which level; LogTag supplies a pooled entry; the scope's
 * LogFormatter builds the text; and a Printer2 hands it to the sink. The main constructor picks
 * the printer from the sink: a CompositePrinter when the sink is itself Iterable, a
 * LineSplittingPrinter when it has a limit or is traced, and otherwise a DirectPrinter. Loggers
 * made by withTag and withLevel share the parent's scope holder and printer, so all of them see
 * the same scope.
 */
package log;

import kotlin.jvm.internal.Intrinsics;
import app.log.LevelFormatter;
import app.log.LogInfo;
import app.log.LogSink;
import app.log.RichLogger;
import app.logging2.LogConfig;
import app.logging2.LogConfig.NamedLogger;
import kotlin.text.StringsKt;
import app.ripple.LockedValue;

import java.util.Arrays;

public final class Logger implements RichLogger {

	public final LogTag config;
	/** The same tag settings, under the name the flows read them. */
	public final LogTag settings;
	public final Printer2 printer;
	public final Leveler leveler;
	public final LockedValue scopeHolder;

	public Logger(NamedLogger filter, String tag, String tagOverride, int maxLevel, LogSink destination) {
		final LogInfo settings = destination.getInfo();
		// The leveler must be set before the LogScope is built at the end of this constructor,
		// because the scope reads this.leveler.
		this.leveler = new Leveler(settings.getFormatter(), maxLevel);
		this.config = new LogTag(settings.getContext(), settings.getTag(), settings.isFiltered(), settings.getTimeSource(), tag, tagOverride, settings.getDepth());
		this.settings = this.config;
		final Printer2 printer;
		if (destination instanceof Iterable<?>) {
			printer = new Printer2.CompositePrinter(destination);
		} else {
			final LogInfo info = destination.getInfo();
			final Integer limit = info.getLimit();
			// A traced sink without a limit gets Integer.MAX_VALUE, so its lines are split only at
			// newlines.
			if (limit != null || info.isTraced()) printer = new Printer2.LineSplittingPrinter(destination, (limit != null ? limit.intValue() : Integer.MAX_VALUE));
			else printer = new Printer2.DirectPrinter(destination);
		}
		this.printer = printer;
		this.scopeHolder = new LockedValue(new LogScope(filter, this));
	}

	public Logger(LogTag config, Leveler leveler, Logger parent) {
		this.config = config;
		this.settings = config;
		this.leveler = leveler;
		this.scopeHolder = parent.scopeHolder;
		this.printer = parent.printer;
	}

	public void printRecord(int level, app.log.LogMessage message, String tagOverride) {
		final Object scoped;
		// The scope is read under the holder's lock, and read again before printing, so a scope
		// swapped in meanwhile is the one passed to the printer.
		synchronized (scopeHolder.lock) {
			scoped = scopeHolder.value;
		}

		final Integer resolved = ((LogScope) scoped).resolveLevel(level, leveler);
		// A null level skips the record before any pooled entry is taken.
		if (resolved != null) {
			final PooledEntry entry = config.obtainRecord(resolved.intValue(), tagOverride);
			try {
				final Object current;
				synchronized (scopeHolder.lock) {
					current = scopeHolder.value;
				}
				final String text = message.getMessage();
				final Throwable cause = message.getCause();
				final Object[] args = message.getArgs();
				printer.print(((LogScope) current).filter, entry, text, cause, Arrays.copyOf(args, args.length));
			} finally {
				// This runs after printing even when building or printing the message threw.
				entry.getSequence();
			}
		}
	}

	@Override
	public int getLevel() {
		final Object filter;
		synchronized (scopeHolder.lock) {
			filter = scopeHolder.value;
		}
		// When the filter's outer config is verbose, the shared LogConfig.defaultFormat leveler
		// answers instead of this logger's own.
		final Leveler defaultLeveler = (((NamedLogger) ((LogScope) filter).filter).outer.verbose) ? LogConfig.defaultFormat : null;
		return (defaultLeveler == null ? leveler : defaultLeveler).level;
	}

	@Override
	public Logger logThrowable(int level, Throwable throwable, Object message, Object... args) {
		return log(level, message, null, throwable, Arrays.copyOf(args, args.length));
	}

	@Override
	public Logger logObject(int level, Object object, String message, Object... args) {
		return log(level, object, message, null, Arrays.copyOf(args, args.length));
	}

	@Override
	public Logger logIllegalArgument(int level, IllegalArgumentException ex, String message, Object... args) {
		return log(level, ex, message, null, Arrays.copyOf(args, args.length));
	}

	@Override
	public Logger createEvent() {
		return withTag("knl");
	}

	@Override
	public Logger logMessage(int level, String message, Object... args) {
		return log(level, message, null, null, Arrays.copyOf(args, args.length));
	}

	/** Logs a message already built (format/buildMessage) at the level, under the tag: as logRecord. */
	public Logger logMessage(int level, app.log.LogMessage message, String tag) {
		return logRecord(level, message, tag);
	}

	@Override
	public Logger tag(String value) {
		return withTag(value);
	}

	@Override
	public Logger logWithLevel(Integer level, Object... arguments) {
		final LogScope scope = (LogScope) scopeHolder.value;
		// While the filter is enabled, the dedup set is cleared and nothing is logged. Otherwise
		// the message is logged at level 6 only the first time its level's hash is added, so an
		// Integer level 3 is keyed as 3 and a null level as 0. If add throws, added stays true and
		// the message is logged anyway.
		if (((NamedLogger) scope.filter).isEnabled()) scope.seenHashes.clear();
		else {
			boolean added = true;
			try {
				added = scope.seenHashes.add((level != null ? level.hashCode() : 0));
			} catch (Throwable ignored) {
			}
			if (added) log(6, level, null, null, Arrays.copyOf(arguments, arguments.length));
		}
		return this;
	}

	@Override
	public boolean isLoggable(int level) {
		final Object filter;
		synchronized (scopeHolder.lock) {
			filter = scopeHolder.value;
		}
		final Leveler defaultLeveler = (((NamedLogger) ((LogScope) filter).filter).outer.verbose) ? LogConfig.defaultFormat : null;
		return (defaultLeveler == null ? leveler : defaultLeveler).isLoggable(level);
	}

	@Override
	public Logger logErrorWithCause(int level, Throwable cause, String message, Object... args) {
		return log(level, message, null, cause, Arrays.copyOf(args, args.length));
	}

	@Override
	public Logger logError(Throwable throwable, Object... args) {
		final LogScope scope = (LogScope) scopeHolder.value;
		// Uses the same dedup scheme as logWithLevel, keyed on the fixed format string's hash.
		// Between clears, logError therefore logs once, whatever the throwable or args.
		if (((NamedLogger) scope.filter).isEnabled()) scope.seenHashes.clear();
		else {
			final String format = "__0DC0422B2C10A62326D32AE1998ED449CDB85BD9FDDF8821539D5D7C14480C59D101F8BC9ECACB5F907A6B31F009A5F8__%s__9A375C26FFF0DDFFCE665F780A6C804DD8D8C269056E5F5147D9B65116BA7114__%s";
			boolean added = true;
			try {
				added = scope.seenHashes.add(format.hashCode());
			} catch (Throwable ignored) {
			}
			if (added) {
				log(6, format, null, throwable, Arrays.copyOf(args, args.length));
			}
		}
		return this;
	}

	public Logger log(int level, Object target, String tagOverride, Throwable throwable, Object... args) {
		final Object scoped;
		synchronized (scopeHolder.lock) {
			scoped = scopeHolder.value;
		}

		final LogScope filter = (LogScope) scoped;
		final Integer resolved = filter.resolveLevel(level, leveler);
		if (resolved != null) {
			final PooledEntry entry = config.obtainRecord(resolved.intValue(), tagOverride);
			try {
				// The text is formatted before the scope is re-read for printing, with the entry's
				// loggerName as the name.
				final String format = filter.formatter.format(entry.getLineNumber(), target, entry.loggerName, throwable, Arrays.copyOf(args, args.length));
				final Object current;
				synchronized (scopeHolder.lock) {
					current = scopeHolder.value;
				}
				printer.print(((LogScope) current).filter, entry, format, throwable, Arrays.copyOf(args, args.length));
			} finally {
				entry.getSequence();
			}
		}

		return this;
	}

	@Override
	public LogMessage buildMessage(Object[] arguments, String format) {
		return logThrowableMessage(null, format, Arrays.copyOf(arguments, arguments.length));
	}

	@Override
	public Logger logValue(int level, Object value, String valueType, Object... args) {
		log(level, value, valueType, null, Arrays.copyOf(args, args.length));
		return this;
	}

	@Override
	public String getPrefix() {
		return config.tag;
	}

	@Override
	public Logger logRecord(int level, app.log.LogMessage message, String tag) {
		printRecord(level, message, tag);
		return this;
	}

	@Override
	public RichLogger getLogger() {
		return this;
	}

	public Logger withTag(String ref) {
		LogTag c = config;
		// A new LogTag is built only when full tags are on and ref is neither the current tag nor
		// already its last segment; for example, tag "net.http" with prefix "." and ref "http"
		// keeps this logger.
		if (c.fullTagEnabled && !Intrinsics.areEqual(c.tag, ref) && !StringsKt.endsWith(c.tag, c.prefix + ref, false)) {
			c = new LogTag(c.provider, c.prefix, c.fullTagEnabled, c.clock, c.tag, ref, null);
		}
		// LogTag has no equals of its own, so this is an identity check that is true exactly when
		// no new LogTag was made above.
		return (Intrinsics.areEqual(config, c) ? this : new Logger(c, leveler, this));
	}

	@Override
	public Logger logFormatted(int level, Object format, Object... args) {
		return log(level, format, null, null, Arrays.copyOf(args, args.length));
	}

	@Override
	public Logger withLevel(Integer level) {
		// A null or unchanged level returns this. Otherwise the level is clamped, and the old
		// Leveler is reused only if clamping gives back its current level.
		if (level != null && leveler.level != level.intValue()) {
			final LogTag c = config;
			final Leveler oldLeveler = leveler;
			final int clamped = oldLeveler.clamp(level);
			return new Logger(c, (oldLeveler.level == clamped ? oldLeveler : new Leveler(oldLeveler.levels, clamped)), this);
		}
		return this;
	}

	@Override
	public void println(String message) {
		int level = printer.config.getInfo().getMaxLevel();
		// Blank or null text is dropped; other text is logged at the sink's max level through
		// printRecord, without passing through the formatter.
		if (message == null || StringsKt.isBlank(message)) return;
		printRecord(level, new LogMessage(message, null, new Object[]{}), null);
	}

	@Override
	public LogSink getSink() {
		return printer.config;
	}

	@Override
	public LevelFormatter getFormatter() {
		return leveler.levels;
	}

	@Override
	public Logger logException(Exception ex, Object... args) {
		Logger logger = log(6, "__07F7A3A2B7E69118EA6EBFD7FB22744DD2DC5F0EB50582432138379EAA40F420__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
				"dispatch", ex, Arrays.copyOf(args, args.length));
		return logger;
	}

	@Override
	public String toString() {
		final int id = System.identityHashCode(this);
		final LogTag c = config;
		final String tag = c.toString(), level = leveler.levelName(getLevel());
		final Leveler leveler = this.leveler;
		final LockedValue logger = scopeHolder;
		return "Logger[" + id + "; tag: " + tag + "; level: " + level + "; leveler: " + leveler + "; " + logger + "]";
	}

	@Override
	public LogMessage logThrowableMessage(Throwable throwable, String message, Object... args) {
		final Object scoped = scopeHolder.value;

		final String name = config.tag;
		// Formats at the current getLevel() under the full tag but prints nothing; the LogMessage
		// can later be passed to logRecord or logMessage.
		final String msg = ((LogScope) scoped).formatter.format(getLevel(), message, name, throwable, Arrays.copyOf(args, args.length));
		return new LogMessage(msg, throwable, args);
	}
}
