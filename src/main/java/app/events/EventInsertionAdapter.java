/*
 * Binds an Event's five fields to the insert statement, in the column order of createQuery.
 */
package app.events;

import androidx.room.EntityInsertionAdapter;


/**
 * Insertion adapter for events.
 */
public final class EventInsertionAdapter extends EntityInsertionAdapter {
   public EventInsertionAdapter(androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE makes an insert that hits an existing key overwrite that row instead of
      // failing.
      return "INSERT OR REPLACE INTO `events` (`id`,`code`,`acquirer_code`,`support_code`,`date`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
      // Indexes 1 to 5 are one-based and must match the column order in createQuery; null strings
      // are bound as SQL NULL.
      Event e = (Event)value;
      String v = e.id;
      if (v == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, v);
      }

      statement.bindLong(2, (long)e.code);
      v = e.acquirerCode;
      if (v == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, v);
      }

      v = e.supportCode;
      if (v == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, v);
      }

      statement.bindLong(5, e.date);
   }
}
