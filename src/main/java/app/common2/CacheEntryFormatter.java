/*
 * Formats one cache map entry as key:time, adding =extra when the pair's second part is non-null.
 * LruTimeCache passes the shared INSTANCE to joinToString.
 */
package app.common2;

import java.util.Map;

public final class CacheEntryFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CacheEntryFormatter INSTANCE = new CacheEntryFormatter();

    public CacheEntryFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        Map.Entry entry = (Map.Entry) arg;
        StringBuilder sb = new StringBuilder();
        sb.append(entry.getKey());
        sb.append(":");
        kotlin.Pair pair = (kotlin.Pair) entry.getValue();
        // The pair's first part must be a Number holding the stored millis. For example, key a
        // with Pair(1000, x) gives a:1000=x, and Pair(1000, null) gives a:1000.
        sb.append(((Number) pair.getFirst()).longValue());
        Object extra = pair.getSecond();
        sb.append(extra != null ? "=".concat(extra.toString()) : "");
        return sb.toString();
    }
}
