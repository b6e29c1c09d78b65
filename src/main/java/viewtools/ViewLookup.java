package viewtools;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** R8's copy of the view-binding lookup; calls the library's own. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** {@link ViewBindings#findChildViewById}: a view among the children of rootView, not rootView itself. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
