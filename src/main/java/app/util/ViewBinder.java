package app.util;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/**
 * R8 merged these static helpers of the view-binding runtime and Hilt into one class; each member calls the
 * library's own.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** {@link ViewBindings#findChildViewById}: a view among the children of rootView, not rootView itself. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Hilt's {@code Preconditions.checkState}: throws IllegalStateException with the message when the state is false. */
    public static void checkState(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }
}
