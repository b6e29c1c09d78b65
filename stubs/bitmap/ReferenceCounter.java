// Stand-in for Coil 1.x's BitmapReferenceCounter (Coil is not served by the registry).
package bitmap;

import android.graphics.Bitmap;

/** Counts the holders (caches, views) of each bitmap so it is pooled only once none is left. */
public interface ReferenceCounter {

    void increment(Bitmap bitmap);

    /** Drops one holder; true if the bitmap had none left and went to the pool. */
    boolean decrement(Bitmap bitmap);
}
