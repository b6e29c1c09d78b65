package app.sql;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * Reads java.sql.Date values written with the pattern "MMM d, yyyy". The factory supplies it only
 * for exactly Date.class.
 */
public final class SqlDateAdapter extends TypeAdapter {

    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> a(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            return typeToken.a == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };
    public final SimpleDateFormat format;

    public SqlDateAdapter() {
        format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object a(com.google.gson.stream.JsonReader reader) {
        // SimpleDateFormat is not thread-safe, so parsing is serialized on the adapter instance.
        synchronized (this) {
            int token = reader.Q();
            // A token of 9 is consumed and yields null.
            boolean isNull = token == 9;
            Date date = null;
            if (isNull) {
                reader.F();
            } else {
                try {
                    String value = reader.L();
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
}
