// Stand-in for Coil 1.x's RealMemoryCache (Coil is not served by the registry).
package memory;

import android.graphics.Bitmap;

import bitmap.BitmapPool;
import bitmap.ReferenceCounter;

/** The loader's memory cache: the strong cache first, then the weak one. */
public final class RealMemoryCache {

    public final StrongCache strongCache;
    public final WeakCache weakCache;
    public final ReferenceCounter referenceCounter;
    public final BitmapPool bitmapPool;

    public RealMemoryCache(StrongCache strongCache, WeakCache weakCache, ReferenceCounter referenceCounter,
            BitmapPool bitmapPool) {
        this.strongCache = strongCache;
        this.weakCache = weakCache;
        this.referenceCounter = referenceCounter;
        this.bitmapPool = bitmapPool;
    }

    public Bitmap get(String key) {
        Bitmap bitmap = strongCache.get(key);
        return bitmap != null ? bitmap : weakCache.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        strongCache.set(key, bitmap);
    }
}
