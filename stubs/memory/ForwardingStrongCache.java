// Stand-in for Coil 1.x's ForwardingToWeakMemoryCache (Coil is not served by the registry).
package memory;

import android.graphics.Bitmap;

/** A strong cache with no budget: keeps nothing itself and passes what it is given to the weak cache. */
public final class ForwardingStrongCache implements StrongCache {

    private final WeakCache weakCache;

    public ForwardingStrongCache(WeakCache weakCache) {
        this.weakCache = weakCache;
    }

    @Override
    public Bitmap get(String key) {
        return null;
    }

    @Override
    public void set(String key, Bitmap bitmap) {
        weakCache.set(key, bitmap);
    }
}
