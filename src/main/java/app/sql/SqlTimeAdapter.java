package app.sql;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import qb.i_2;
import qb.n_2;
import qb.w_2;
import qb.x_2;

/**
 * Reads java.sql.Time values written in 12-hour form with an AM/PM marker, such as "03:15:00 PM".
 * The factory supplies it only for exactly Time.class.
 */
public final class SqlTimeAdapter extends w_2 {

    public static final x_2 factory = new x_2() {
        @Override
        public final <T> w_2<T> a(i_2 gson, xb.a_2<T> typeToken) {
            return typeToken.a == Time.class ? (w_2<T>) new SqlTimeAdapter() : null;
        }
    };
    public final SimpleDateFormat format;

    public SqlTimeAdapter() {
        format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object a(yb.a_2 reader) {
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
                    // Parse failures are rethrown wrapped in n_2.
                    throw new n_2(parseException);
                }
            }
            return result;
        }
    }
}
