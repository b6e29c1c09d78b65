/*
 * Checks at class load whether java.sql.Date is available. If it is, the class exposes the Gson
 * factories for java.sql Date, Time and Timestamp; otherwise the flag is false and the factories
 * stay null.
 */
package app.sql;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;

public final class SqlTypes {

    public static final boolean sqlDateSupported;
    public static final TypeAdapterFactory sqlTimestampFactory;
    public static TypeAdapterFactory sqlDateFactory;
    public static TypeAdapterFactory sqlTimeFactory;

    static {
        boolean isLoggable = true;
        try {
            // Class.forName loads and initializes the class; a ClassNotFoundException marks the
            // SQL types as unavailable.
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException ignored) {
            isLoggable = false;
        }
        sqlDateSupported = isLoggable;
        TypeAdapterFactory dateFactory = null;
        if (isLoggable) {
            new com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                @Override
                protected Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            new com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            // The date and time factories are assigned only here, so they remain null whenever the
            // SQL types are unavailable; the final timestamp factory is set to null in that case.
            final TypeAdapterFactory sqlDateFactory = SqlDateAdapter.factory;
            SqlTypes.sqlDateFactory = sqlDateFactory;
            final TypeAdapterFactory sqlTimeFactory = SqlTimeAdapter.factory;
            SqlTypes.sqlTimeFactory = sqlTimeFactory;
            dateFactory = SqlTimestampAdapter.factory;
        }
        sqlTimestampFactory = dateFactory;
    }
}
