// Stand-in for Coil 1.x's EmptyWeakMemoryCache singleton (Coil is not served by the registry).
package shared;

import android.graphics.Bitmap;

import memory.WeakCache;

/** Shared singletons of the image loader. */
public final class SharedObjects {

    /** The weak cache when weak caching is off: it keeps nothing. */
    public static final WeakCache emptyWeakCache = new WeakCache() {
        @Override
        public Bitmap get(String key) {
            return null;
        }

        @Override
        public void set(String key, Bitmap bitmap) {
            // Keeps nothing.
        }

        @Override
        public boolean remove(Bitmap bitmap) {
            return false;
        }
    };

    private SharedObjects() {
    }
}
