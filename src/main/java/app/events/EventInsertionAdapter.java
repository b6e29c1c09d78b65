package app.events;

import androidx.room.EntityInsertionAdapter;


/**
 * Insertion adapter for events.
 */
public final class EventInsertionAdapter extends EntityInsertionAdapter {
   public EventInsertionAdapter(androidx.room.RoomDatabase database) {
      super(database, 1);
   }

   @Override
   public final String c() {
      // INSERT OR REPLACE means a row that clashes with an existing key replaces it instead of
      // failing. This column order fixes the 1-based bind indices used in e().
      return "INSERT OR REPLACE INTO `events` (`id`,`code`,`acquirer_code`,`support_code`,`date`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void e(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
      // Indices 1 to 5 follow the column list in c(). Each nullable string field takes its own
      // null branch.
      Event e = (Event)value;
      String v = e.id;
      if (v == null) {
         statement.r0(1);
      } else {
         statement.u(1, v);
      }

      statement.W(2, (long)e.code);
      v = e.acquirerCode;
      if (v == null) {
         statement.r0(3);
      } else {
         statement.u(3, v);
      }

      v = e.supportCode;
      if (v == null) {
         statement.r0(4);
      } else {
         statement.u(4, v);
      }

      statement.W(5, e.date);
   }
}
