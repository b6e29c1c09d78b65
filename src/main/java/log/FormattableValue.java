/*
 * Renders a wrapped value for java.util.Formatter's %s conversion. Each element goes through the
 * MessageFormatter, which is given the leveler and level stored at construction. A Collection is
 * printed as a bracketed, comma-separated list, and width, precision and flags apply to each
 * element separately rather than to the whole list. Any other value, including null, is formatted
 * once. formatItem does truncation, case change and padding itself, then writes the finished text
 * with a plain %s so the formatter adds nothing more.
 */
package log;

import app.log.MessageFormatter;
import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Formattable;
import java.util.FormattableFlags;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

public final class FormattableValue implements Formattable {
    public final Leveler leveler;
    public final int level;
    public final MessageFormatter converter;
    public final Object value;

    public FormattableValue(Leveler leveler, int level, String tag, MessageFormatter converter, Object value) {
        this.leveler = leveler;
        this.level = level;
        this.converter = converter;
        this.value = value;
    }

    @Override
    public void formatTo(Formatter formatter, int flags, int width, int precision) {
        Object v = value;
        // Only Collection values are expanded into a list; arrays and other Iterables take the
        // single-item branch.
        Iterable<?> list = (v instanceof Collection ? (Collection<?>) v : null);
        if (list != null) {
            formatter.locale();
            formatter.format("[");
            int i = 0;
            for (Object item : list) {
                if (i < 0) CollectionsKt.throwIndexOverflow();
                if (i > 0) formatter.format(", ");
                formatItem(item, formatter, flags, width, precision, i);
                i++;
            }
            formatter.format("]");
        } else {
            formatItem(v, formatter, flags, width, precision, null);
        }
    }

    public void formatItem(Object item, Formatter formatter, int flags, int width, int precision, Integer idx) {
        final boolean alternate = (flags & FormattableFlags.ALTERNATE) == FormattableFlags.ALTERNATE;
        final Locale locale = formatter.locale();
        final SimpleDateFormat dateFormat = SharedDateFormats.dateFormat;
        String text;
        if (item != null) {
            // If the converter throws, the item prints as "null" instead of failing the whole
            // format call.
            try {
                text = converter.format(leveler, level, item, alternate);
            } catch (Throwable e) {
                Objects.toString(converter);
                text = null;
            }
        } else {
            text = null;
        }
        String s = (text != null ? text : "null");
        // Truncation keeps precision-1 characters and adds "*", so the result is exactly precision
        // long; for example, "abcdef" with precision 4 becomes "abc*", and a string exactly 4 long
        // is also cut.
        if (precision != -1 && s.length() >= precision) {
            s = (s.substring(0, precision - 1) + "*");
        }
        // The UPPERCASE flag (%S) upper-cases the text, but when it is combined with the ALTERNATE
        // flag (#) the text is lower-cased instead.
        if ((flags & FormattableFlags.UPPERCASE) == FormattableFlags.UPPERCASE)
            s = alternate ? s.toLowerCase(locale) : s.toUpperCase(locale);
        final StringBuilder sb = new StringBuilder(s);
        // Adds spaces up to width: in front by default, after with the '-' flag; text already at
        // least width long is left as is.
        for (int length = sb.length(); length < width; length++) {
            if ((flags & FormattableFlags.LEFT_JUSTIFY) == FormattableFlags.LEFT_JUSTIFY)
                sb.append(' ');
            else sb.insert(0, ' ');
        }
        final String result = sb.toString();
        formatter.format("%s", result);
    }

    @Override
    public String toString() {
        // A null value and a null toString result both give "null".
        if (value != null) {
            final String s = value.toString();
            if (s != null) return s;
        }
        return "null";
    }
}
