// Stand-in for Coil 1.x's coil.target.ImageViewTarget (Coil is not served by the registry).
package coil.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows a request's drawables in an ImageView. */
public class ImageViewTarget {

    public final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    public void onStart(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    public void onSuccess(Drawable result) {
        view.setImageDrawable(result);
    }

    public void onError(Drawable error) {
        view.setImageDrawable(error);
    }
}
