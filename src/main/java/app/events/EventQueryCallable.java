/*
 * Turns one run of the events query into a list of Event objects for the Flow built by
 * EventDaoImpl.observeEvents. It reads through the DAO's __db field.
 */
package app.events;

import android.database.Cursor;

import androidx.room.util.DBUtil;



import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventQueryCallable implements Callable {
    public final EventDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public EventQueryCallable(EventDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The cursor is closed in finally, even when a column lookup or row mapping throws.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);

        ArrayList list;
        try {
            // Columns are found by name, so their order in the table does not matter; a missing
            // column throws.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int codeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int acquirerCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "acquirer_code");
            int supportCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "support_code");
            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // The list is sized to the row count up front; an empty table yields an empty list,
            // not null.
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // NULL text columns are read as null, but the Event constructor accepts a null
                // only for acquirer_code.
                boolean idIsNull = cursor.isNull(idIndex);
                String supportCode = null;
                String id = idIsNull ? null : cursor.getString(idIndex);
                int code = cursor.getInt(codeIndex);
                String acquirerCode = cursor.isNull(acquirerCodeIndex) ? null : cursor.getString(acquirerCodeIndex);
                if (!cursor.isNull(supportCodeIndex)) {
                    supportCode = cursor.getString(supportCodeIndex);
                }
                long date = cursor.getLong(dateIndex);
                list.add(new Event(id, code, acquirerCode, supportCode, date));
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    @Override
    public final void finalize() {
        // Returns the pooled statement to Room only when this callable is garbage-collected, so
        // the query stays usable for every Flow rerun until then.
        this.statement.release();
    }
}
