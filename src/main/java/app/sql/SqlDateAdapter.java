package app.sql;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import qb.i_2;
import qb.n_2;
import qb.w_2;
import qb.x_2;

/**
 * Reads java.sql.Date values written with the pattern "MMM d, yyyy". The factory supplies it only
 * for exactly Date.class.
 */
public final class SqlDateAdapter extends w_2 {

    public static final x_2 factory = new x_2() {
        @Override
        public final <T> w_2<T> a(i_2 gson, xb.a_2<T> typeToken) {
            return typeToken.a == Date.class ? (w_2<T>) new SqlDateAdapter() : null;
        }
    };
    public final SimpleDateFormat format;

    public SqlDateAdapter() {
        format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object a(yb.a_2 reader) {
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
                    // Unparseable text is rethrown wrapped in n_2.
                    throw new n_2(parseException);
                }
            }
            return date;
        }
    }
}
