package views;

import android.view.View;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.viewbinding.ViewBindings;

/**
 * R8 merged these static helpers of the view-binding runtime and Room's generated code into one class; each
 * member calls the library's own.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** {@link ViewBindings#findChildViewById}: a view among the children of rootView, not rootView itself. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** What Room's generated open helper runs after a migration: drops the FTS sync triggers. */
    public static void postMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
