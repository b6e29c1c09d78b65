/*
 * Converts java.sql.Time to and from JSON strings in a 12-hour clock pattern with seconds and an
 * AM/PM marker. Its factory creates an adapter only for the exact Time class. Both directions lock
 * the adapter around its SimpleDateFormat, which is not thread-safe.
 */
package app.sql;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlTimeAdapter extends TypeAdapter {

    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };
    public final SimpleDateFormat format;

    public SqlTimeAdapter() {
        // hh runs from 01 to 12 and a adds the marker, so 13:05:09 is written as 01:05:09 PM in an
        // English locale; the marker text follows the default locale.
        format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        synchronized (this) {
            com.google.gson.stream.JsonToken token = reader.peek();
            boolean isNull = token == com.google.gson.stream.JsonToken.NULL;
            Time result = null;
            if (isNull) {
                reader.nextNull();
            } else {
                try {
                    String value = reader.nextString();
                    Date date = format.parse(value);
                    // The pattern has no date part, so the parsed instant falls on the epoch day
                    // in the default time zone.
                    result = new Time(date.getTime());
                } catch (ParseException parseException) {
                    // Parse failures are rethrown wrapped in JsonSyntaxException.
                    throw new JsonSyntaxException(parseException);
                }
            }
            return result;
        }
    }

    /** Writes the value in this adapter's format, or null. */
    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        // A null value writes JSON null without taking the lock.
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
