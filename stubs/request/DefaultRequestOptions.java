// Stand-in for Coil 1.x's DefaultRequestOptions (Coil is not served by the registry).
package request;

import android.graphics.Bitmap;

/** What a request uses where it sets nothing itself. */
public final class DefaultRequestOptions {

    /** The config bitmaps are decoded in. */
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
}
