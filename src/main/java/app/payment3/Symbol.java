/*
 * Interns keys with a label in a process-wide map, so each key maps to one shared Symbol. Equality
 * and hashing use key alone; the label only changes toString.
 */
package app.payment3;

import androidx.activity.f_2;

import java.util.concurrent.ConcurrentHashMap;

public final class Symbol
{
    public static final ConcurrentHashMap<String, Symbol> cache = new ConcurrentHashMap<>(4, 1f);

    public final String key;
    public final String label;


    public Symbol(String key, String label)
    {
        this.key = key;
        this.label = label;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof Symbol)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        String value = this.key;
        String other = ((Symbol) obj).key;
        return kotlin.jvm.internal.Intrinsics.areEqual(value, other);
    }


    @Override
    public final int hashCode()
    {
        // key must not be null, both for hashCode and for the ConcurrentHashMap cache.
        return this.key.hashCode();
    }


    @Override
    public final String toString()
    {
        // Key "k" with the default label "N/A" fails all three tests, so key, ":" and "N/A" are
        // passed to f_2.b.
        return this.label == null || kotlin.text.StringsKt.isBlank(this.label) || kotlin.jvm.internal.Intrinsics.areEqual(this.label, this.key)
               ? this.key
               : f_2.b(this.key, ":", this.label);
    }


    public static final class SymbolFactory
    {
        public static Symbol intern(String key, String label)
        {
            Symbol cached = cache.get(key);
            if (cached == null) {
                // A null label becomes "N/A", whereas ScopedKey falls back to the key. Racing
                // callers converge on whichever instance putIfAbsent stored first, and a label
                // passed after the key is cached is ignored.
                String value = (label != null) ? label : "N/A";
                cached = new Symbol(key, value);
                Symbol concurrent = cache.putIfAbsent(key, cached);
                if (concurrent != null) {
                    cached = concurrent;
                }
            }
            return cached;
        }
    }


}
