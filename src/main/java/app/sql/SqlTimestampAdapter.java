package app.sql;

import java.sql.Timestamp;
import java.util.Date;

import qb.i_2;
import qb.w_2;
import qb.x_2;

/**
 * Parses with whatever adapter the gson instance holds for java.util.Date, then converts to a
 * Timestamp; null stays null.
 */
public final class SqlTimestampAdapter extends w_2 {

    public final w_2<Date> dateAdapter;
    public static final x_2 factory = new x_2() {
        @Override
        public final <T> w_2<T> a(i_2 gson, xb.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                // The Date adapter is looked up once, when the factory creates this adapter.
                w_2 adapter = gson.b(new xb.a_2<>(Date.class));
                return (w_2<T>) new SqlTimestampAdapter(adapter);
            }
            return null;
        }
    };

    public SqlTimestampAdapter(w_2 dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object a(yb.a_2 reader) {
        Date date = dateAdapter.a(reader);
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
