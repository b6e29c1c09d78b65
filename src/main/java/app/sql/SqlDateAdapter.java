/*
 * Converts java.sql.Date to and from JSON strings in a month-day-year pattern. Its factory hands
 * out a fresh adapter only for that exact raw type. Reading and writing both lock the adapter,
 * because the SimpleDateFormat field keeps mutable state and is not thread-safe.
 */
package app.sql;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlDateAdapter extends TypeAdapter {

    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            // Only the exact class matches; subclasses and other types get null, so Gson keeps
            // looking for another adapter.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };
    public final SimpleDateFormat format;

    public SqlDateAdapter() {
        // The pattern uses the default locale, so the month names that are parsed or written
        // depend on the device locale.
        format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        synchronized (this) {
            com.google.gson.stream.JsonToken token = reader.peek();
            boolean isNull = token == com.google.gson.stream.JsonToken.NULL;
            Date date = null;
            if (isNull) {
                reader.nextNull();
            } else {
                try {
                    String value = reader.nextString();
                    // The text carries no time, so the parsed instant is midnight of that day in
                    // the default time zone.
                    long time = format.parse(value).getTime();
                    date = new Date(time);
                } catch (ParseException parseException) {
                    // Unparseable text is rethrown wrapped in JsonSyntaxException.
                    throw new JsonSyntaxException(parseException);
                }
            }
            return date;
        }
    }

    /** Writes the value in this adapter's format, or null. */
    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String text;
        synchronized (this) {
            text = format.format((java.util.Date) value);
        }
        out.value(text);
    }
}
