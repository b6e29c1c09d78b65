// Stand-in for Coil 1.x's BitmapPool (Coil is not served by the registry).
package bitmap;

import android.graphics.Bitmap;

/** Keeps bitmaps that are no longer shown so a later decode can reuse their memory. */
public interface BitmapPool {

    /** Hands a bitmap nothing shows any more to the pool. */
    void put(Bitmap bitmap);

    /** A pooled mutable bitmap of exactly this size and config (taken out of the pool), or null. */
    Bitmap get(int width, int height, Bitmap.Config config);
}
