package app.format;

import app.log.LevelAware;
import app.log.MessageFormatter;
import app.logging2.LogConfig;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import log.FormattableValue;
import log.Leveler;

/**
 * Formats one log line for a named logger: the format string (a tokenised template) is filled
 * with the arguments, each written through the formatter registered for its class (its
 * serializers), else through toString. It is also that fallback formatter for the values.
 */
public final class LogFormatter implements MessageFormatter {

    public final LogConfig.NamedLogger filter;
    public final Leveler leveler;

    public LogFormatter(LogConfig.NamedLogger filter, Leveler leveler) {
        this.filter = filter;
        this.leveler = leveler;
    }

    /**
     * The text of one log line. Numbers, characters, booleans and dates go to the format as they
     * are, so %d and %tT keep working; every other value is wrapped so %s writes it through
     * format(LevelAware, int, Object, boolean). A template that does not fit its arguments is
     * written as it is, followed by the arguments.
     */
    public String format(int level, Object target, String tag, Throwable throwable, Object... args) {
        final String template = String.valueOf(target);
        if (args == null || args.length == 0) return template;
        final Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            final Object arg = args[i];
            values[i] = (arg == null || arg instanceof Number || arg instanceof Character || arg instanceof Boolean
                    || arg instanceof java.util.Date || arg instanceof java.util.Calendar
                    || arg instanceof java.time.temporal.TemporalAccessor)
                    ? arg : new FormattableValue(leveler, level, tag, this, arg);
        }
        try {
            return String.format(Locale.ROOT, template, values);
        } catch (IllegalFormatException e) {
            return template + " " + Arrays.toString(args);
        }
    }

    /**
     * A value through the first registered formatter whose class it is an instance of, else its
     * toString.
     */
    @Override
    public String format(LevelAware levelAware, int level, Object value, boolean alternate) {
        if (value != null && filter != null) {
            for (Map.Entry<Class<?>, MessageFormatter> entry : filter.getSerializers().entrySet()) {
                if (entry.getKey().isInstance(value)) return entry.getValue().format(levelAware, level, value, alternate);
            }
        }
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogFormatter)) return false;
        final LogFormatter that = (LogFormatter) o;
        return filter == that.filter && java.util.Objects.equals(leveler, that.leveler);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(System.identityHashCode(filter), leveler);
    }

    @Override
    public String toString() {
        return "LogFormatter[" + leveler + "]";
    }
}
