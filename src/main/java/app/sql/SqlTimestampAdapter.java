/*
 * Handles java.sql.Timestamp by delegating to whatever adapter Gson has for java.util.Date. A Date
 * that is read is wrapped in a Timestamp with the same millisecond value.
 */
package app.sql;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlTimestampAdapter extends TypeAdapter {

    public final TypeAdapter<Date> dateAdapter;
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                // The Date adapter is looked up when the factory is asked for Timestamp, so it
                // reflects that Gson instance's date settings.
                TypeAdapter adapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new SqlTimestampAdapter(adapter);
            }
            return null;
        }
    };

    public SqlTimestampAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        Date date = dateAdapter.read(reader);
        // A null from the Date adapter stays null; precision below the millisecond is not
        // restored.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    /** A timestamp is written as the Date it is. */
    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        dateAdapter.write(out, (Date) value);
    }
}
