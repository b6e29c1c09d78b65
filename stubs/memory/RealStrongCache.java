// Stand-in for Coil 1.x's RealStrongMemoryCache (Coil is not served by the registry).
package memory;

import android.graphics.Bitmap;
import android.util.LruCache;

import bitmap.ReferenceCounter;

/**
 * A strong cache bounded by its byte size (least recently used out first). An evicted bitmap moves
 * to the weak cache and loses the cache's reference.
 */
public final class RealStrongCache implements StrongCache {

    private final WeakCache weakCache;
    private final ReferenceCounter referenceCounter;
    private final LruCache<String, Bitmap> cache;

    public RealStrongCache(WeakCache weakCache, ReferenceCounter referenceCounter, int maxSize) {
        this.weakCache = weakCache;
        this.referenceCounter = referenceCounter;
        this.cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                RealStrongCache.this.weakCache.set(key, oldValue);
                RealStrongCache.this.referenceCounter.decrement(oldValue);
            }
        };
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public void set(String key, Bitmap bitmap) {
        if (bitmap.getAllocationByteCount() > cache.maxSize()) {
            // Too big to keep strongly: the weak cache still finds it while it is shown.
            cache.remove(key);
            weakCache.set(key, bitmap);
            return;
        }
        referenceCounter.increment(bitmap);
        cache.put(key, bitmap);
    }
}
