// Stand-in for Coil 1.x's WeakMemoryCache (Coil is not served by the registry).
package memory;

import android.graphics.Bitmap;

/** Bitmaps by key, held only as long as something else holds them. */
public interface WeakCache {

    Bitmap get(String key);

    void set(String key, Bitmap bitmap);

    /** Removes every entry of this bitmap; true if there was one. */
    boolean remove(Bitmap bitmap);
}
