// Stand-in for Coil 1.x's RealBitmapPool (Coil is not served by the registry).
package bitmap;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A bitmap pool bounded by its byte size: bitmaps by size and config, the oldest recycled first. */
public final class RealBitmapPool implements BitmapPool {

    private final int maxSize;
    private final Map<String, List<Bitmap>> bitmaps = new HashMap<>();
    private final ArrayDeque<Bitmap> order = new ArrayDeque<>();
    private int currentSize;

    public RealBitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }

    private static String key(int width, int height, Bitmap.Config config) {
        return width + "x" + height + ":" + config;
    }

    @Override
    public synchronized void put(Bitmap bitmap) {
        int size = bitmap.getAllocationByteCount();
        if (!bitmap.isMutable() || bitmap.isRecycled() || size > maxSize) {
            bitmap.recycle();
            return;
        }
        String key = key(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        List<Bitmap> list = bitmaps.get(key);
        if (list == null) {
            list = new ArrayList<>();
            bitmaps.put(key, list);
        }
        list.add(bitmap);
        order.addLast(bitmap);
        currentSize += size;
        while (currentSize > maxSize) {
            Bitmap oldest = order.removeFirst();
            bitmaps.get(key(oldest.getWidth(), oldest.getHeight(), oldest.getConfig())).remove(oldest);
            currentSize -= oldest.getAllocationByteCount();
            oldest.recycle();
        }
    }

    @Override
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        List<Bitmap> list = bitmaps.get(key(width, height, config));
        if (list == null || list.isEmpty()) {
            // Null when nothing matches; Coil's own get allocates a new bitmap in that case, and
            // only its getOrNull returns null.
            return null;
        }
        Bitmap bitmap = list.remove(list.size() - 1);
        for (Iterator<Bitmap> it = order.iterator(); it.hasNext(); ) {
            if (it.next() == bitmap) {
                it.remove();
                break;
            }
        }
        currentSize -= bitmap.getAllocationByteCount();
        bitmap.eraseColor(0);
        return bitmap;
    }
}
