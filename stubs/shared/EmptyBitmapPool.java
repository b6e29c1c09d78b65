// Stand-in for Coil 1.x's EmptyBitmapPool (Coil is not served by the registry).
package shared;

import android.graphics.Bitmap;

import bitmap.BitmapPool;

/** A pool with no budget: a bitmap handed back is recycled at once and none is ever reused. */
public final class EmptyBitmapPool implements BitmapPool {

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return null;
    }
}
