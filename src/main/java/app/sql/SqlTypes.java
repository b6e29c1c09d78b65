package app.sql;

import java.sql.Date;
import java.sql.Timestamp;

import qb.x_2;

public final class SqlTypes {

    public static final boolean sqlDateSupported;
    public static final x_2 sqlTimestampFactory;
    public static x_2 sqlDateFactory;
    public static x_2 sqlTimeFactory;

    static {
        // The flag records whether java.sql.Date can be loaded. Without it, all three factories
        // stay null, so callers must check sqlDateSupported first.
        boolean isLoggable = true;
        try {
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException ignored) {
            isLoggable = false;
        }
        sqlDateSupported = isLoggable;
        x_2 dateFactory = null;
        if (isLoggable) {
            // These instances are not stored.
            new tb.d_2<Date>(Date.class) {};
            new tb.d_2<Timestamp>(Timestamp.class) {};
            final x_2 sqlDateFactory = SqlDateAdapter.factory;
            SqlTypes.sqlDateFactory = sqlDateFactory;
            final x_2 sqlTimeFactory = SqlTimeAdapter.factory;
            SqlTypes.sqlTimeFactory = sqlTimeFactory;
            dateFactory = SqlTimestampAdapter.factory;
        }
        sqlTimestampFactory = dateFactory;
    }
}
