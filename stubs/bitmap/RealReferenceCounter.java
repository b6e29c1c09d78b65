// Stand-in for Coil 1.x's RealBitmapReferenceCounter (Coil is not served by the registry).
package bitmap;

import android.graphics.Bitmap;

import java.util.IdentityHashMap;
import java.util.Map;

import memory.WeakCache;

/** Counts per bitmap instance; at zero the bitmap leaves the weak cache and goes to the pool. */
public final class RealReferenceCounter implements ReferenceCounter {

    private final WeakCache weakCache;
    private final BitmapPool bitmapPool;
    private final Map<Bitmap, Integer> counts = new IdentityHashMap<>();

    public RealReferenceCounter(WeakCache weakCache, BitmapPool bitmapPool) {
        this.weakCache = weakCache;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public synchronized void increment(Bitmap bitmap) {
        Integer count = counts.get(bitmap);
        counts.put(bitmap, count == null ? 1 : count + 1);
    }

    @Override
    public synchronized boolean decrement(Bitmap bitmap) {
        Integer count = counts.get(bitmap);
        if (count == null) {
            return false;
        }
        if (count > 1) {
            counts.put(bitmap, count - 1);
            return false;
        }
        counts.remove(bitmap);
        weakCache.remove(bitmap);
        bitmapPool.put(bitmap);
        return true;
    }
}
