// Stand-in for Coil 1.x's RealWeakMemoryCache (Coil is not served by the registry).
package memory;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A weak cache: a map of keys to WeakReferences, cleared entries dropped as they are met. */
public final class RealWeakCache implements WeakCache {

    private final Map<String, WeakReference<Bitmap>> cache = new HashMap<>();

    @Override
    public synchronized Bitmap get(String key) {
        WeakReference<Bitmap> ref = cache.get(key);
        Bitmap bitmap = ref != null ? ref.get() : null;
        if (ref != null && bitmap == null) {
            cache.remove(key);
        }
        return bitmap;
    }

    @Override
    public synchronized void set(String key, Bitmap bitmap) {
        cache.put(key, new WeakReference<>(bitmap));
    }

    @Override
    public synchronized boolean remove(Bitmap bitmap) {
        boolean removed = false;
        for (Iterator<WeakReference<Bitmap>> it = cache.values().iterator(); it.hasNext(); ) {
            Bitmap held = it.next().get();
            if (held == null || held == bitmap) {
                removed |= held == bitmap;
                it.remove();
            }
        }
        return removed;
    }
}
