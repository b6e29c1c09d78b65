/*
 * Keeps up to 64 keys, each mapped to the time it was last put and its value, and evicts in
 * insertion order once over capacity. Both put and toString lock the instance, so they can be
 * called from several threads.
 */
package app.common2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class LruTimeCache<K> {

    public final int capacity;
    public final kotlin.Pair emptyValue;
    public final LinkedHashMap<K, kotlin.Pair<Long, Object>> entries;

    public LruTimeCache() {
        this.capacity = 64;
        // Returned by put when the key was new, so callers never get null: time 0 and no value.
        this.emptyValue = new kotlin.Pair<>(0L, null);
        this.entries = new LinkedHashMap<>();
    }

    public final kotlin.Pair<Long, Object> put(K key, Object value) {
        kotlin.Pair pair;
        synchronized (this) {
            LinkedHashMap<K, kotlin.Pair<Long, Object>> linkedHashMap = this.entries;
            // Replacing an existing key keeps its original position in the insertion-ordered map,
            // so putting it again does not protect it from eviction.
            pair = linkedHashMap.put(key, new kotlin.Pair<>(System.currentTimeMillis(), value));
            // Drop the oldest entry once over capacity
            if (linkedHashMap.size() > this.capacity) {
                // The first entry in iteration is the earliest inserted. With 65 entries, one
                // removal brings the size back to 64.
                Iterator<Map.Entry<K, kotlin.Pair<Long, Object>>> it = linkedHashMap.entrySet().iterator();
                if (it.hasNext()) {
                    it.next();
                    it.remove();
                }
            }
        }
        if (pair == null) {
            return this.emptyValue;
        }
        return pair;
    }

    @Override
    public final String toString() {
        String result;
        synchronized (this) {
            // Output looks like 2=[a:1000, b:2000=x]. A limit of -1 means the list is never
            // truncated.
            result = CollectionsKt.joinToString(this.entries.entrySet(), ", ", this.entries.size() + "=[", "]", -1, "...", CacheEntryFormatter.INSTANCE);
        }
        return result;
    }
}
