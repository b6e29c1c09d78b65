package app.sql;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * Parses with whatever adapter the gson instance holds for java.util.Date, then converts to a
 * Timestamp; null stays null.
 */
public final class SqlTimestampAdapter extends TypeAdapter {

    public final TypeAdapter<Date> dateAdapter;
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> a(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                // The Date adapter is looked up once, when the factory creates this adapter.
                TypeAdapter adapter = gson.b(new com.google.gson.reflect.TypeToken<>(Date.class));
                return (TypeAdapter<T>) new SqlTimestampAdapter(adapter);
            }
            return null;
        }
    };

    public SqlTimestampAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object a(com.google.gson.stream.JsonReader reader) {
        Date date = dateAdapter.a(reader);
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
