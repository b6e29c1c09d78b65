package app.sql;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * Reads java.sql.Time values written in 12-hour form with an AM/PM marker, such as "03:15:00 PM".
 * The factory supplies it only for exactly Time.class.
 */
public final class SqlTimeAdapter extends TypeAdapter {

    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> a(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            return typeToken.a == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };
    public final SimpleDateFormat format;

    public SqlTimeAdapter() {
        format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object a(com.google.gson.stream.JsonReader reader) {
        // SimpleDateFormat is not thread-safe, so parsing is serialized on this instance.
        synchronized (this) {
            int token = reader.Q();
            boolean isNull = token == 9;
            Time result = null;
            if (isNull) {
                reader.F();
            } else {
                try {
                    String value = reader.L();
                    // Only the time fields come from the text; the day part is the format's
                    // default.
                    Date date = format.parse(value);
                    result = new Time(date.getTime());
                } catch (ParseException parseException) {
                    // Parse failures are rethrown wrapped in JsonSyntaxException.
                    throw new JsonSyntaxException(parseException);
                }
            }
            return result;
        }
    }
}
