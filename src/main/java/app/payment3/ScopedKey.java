/*
 * Interns string keys with an optional label in a process-wide map, so repeated intern calls for
 * one value share one instance. Equality and hashing use value alone; the label only changes
 * toString.
 */
package app.payment3;

import androidx.activity.f_2;

import java.util.concurrent.ConcurrentHashMap;

public final class ScopedKey
{
    public static final ConcurrentHashMap<String, ScopedKey> cache = new ConcurrentHashMap<>(4, 1f);

    public final String value;
    public final String label;

    public ScopedKey(String value, String label)
    {
        this.value = value;
        this.label = label;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof ScopedKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        String value = this.value;
        String other = ((ScopedKey) obj).value;
        return kotlin.jvm.internal.Intrinsics.areEqual(value, other);
    }


    @Override
    public final int hashCode()
    {
        // value must be non-null: hashCode dereferences it, and the ConcurrentHashMap cache
        // rejects null keys.
        return this.value.hashCode();
    }


    @Override
    public final String toString()
    {
        // Value "a" with a null, blank or "a" label prints "a"; with label "x", value, ":" and
        // label are passed to f_2.b.
        return this.label == null || kotlin.text.StringsKt.isBlank(this.label) || kotlin.jvm.internal.Intrinsics.areEqual(this.label, this.value)
               ? this.value
               : f_2.b(this.value, ":", this.label);
    }


    public static final class ScopedKeyFactory
    {

        public static ScopedKey intern(String value, String key)
        {
            ScopedKey cached = cache.get(value);
            if (cached == null) {
                // A null key argument makes the label equal to value. The first stored instance
                // wins: putIfAbsent returns any racing thread's instance, and a later label is
                // ignored, e.g. intern("a", "x") then intern("a", "y") both yield label "x".
                cached = new ScopedKey(value, (key != null) ? key : value);
                ScopedKey concurrent = cache.putIfAbsent(value, cached);
                if (concurrent != null) {
                    cached = concurrent;
                }
            }
            return cached;
        }


    }


}
