// Stand-in for Coil 1.x's StrongMemoryCache (Coil is not served by the registry).
package memory;

import android.graphics.Bitmap;

/** Bitmaps by key, held strongly. */
public interface StrongCache {

    Bitmap get(String key);

    void set(String key, Bitmap bitmap);
}
