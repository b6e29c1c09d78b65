package app.bundle;

import android.os.BaseBundle;
import android.os.PersistableBundle;

import app.connect.TypedKey;
import app.font.FontUtils;
import app.payment2.Tier;

/**
 * Typed-key access to the PersistableBundles of POS-link messages, as the serializers spell it.
 * Entries are written and read by the rules of FontUtils.putTypedValue and getTypedValue.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Stores value under key by its class; null is stored as a null entry. */
    public static void put(BaseBundle bundle, TypedKey<?> key, Object value) {
        FontUtils.putTypedValue(bundle, key, value);
    }

    /** The value stored under key when it has the key's type, else null. */
    public static Object get(BaseBundle bundle, TypedKey<?> key) {
        return FontUtils.getTypedValue(bundle, key);
    }

    /** The value stored under the plain key when it is an instance of type, else null. */
    public static Object getTyped(BaseBundle bundle, String key, Class<?> type) {
        Object value = bundle != null ? bundle.get(key) : null;
        return type.isInstance(value) ? value : null;
    }

    /** Puts nested under the list-item key of index, as collections are stored. */
    public static void putNestedBundle(PersistableBundle bundle, int index, PersistableBundle nested) {
        FontUtils.putNestedBundle(bundle, index, nested);
    }

    /** Puts an item count under key. */
    public static void putHashedValue(BaseBundle bundle, int count, String key) {
        FontUtils.putCount(bundle, count, key);
    }

    /** Puts a text value (possibly null) under key. */
    public static void putHashedValue(BaseBundle bundle, String value, String key) {
        bundle.putString(key, value);
    }

    /** The Tier named by text, ignoring case, else fallback. */
    public static Tier parseTier(String text, Tier fallback) {
        return FontUtils.parseTierOrNull(text, fallback);
    }

    /**
     * Copies the persistable entries of source (strings, numbers, booleans, their arrays and
     * nested bundles, recursively) into a new PersistableBundle stored under key in target.
     * Entries named in skip (null: none) and values a PersistableBundle cannot hold (parcelables)
     * are left out. A null source stores nothing.
     */
    public static void copyInto(java.util.Collection<String> skip, String key, android.os.Bundle source, PersistableBundle target) {
        if (source == null) {
            return;
        }
        PersistableBundle copy = new PersistableBundle();
        for (String name : source.keySet()) {
            if (skip != null && skip.contains(name)) {
                continue;
            }
            Object value = source.get(name);
            if (value instanceof android.os.Bundle) {
                copyInto(skip, name, (android.os.Bundle) value, copy);
            } else if (value instanceof String) {
                copy.putString(name, (String) value);
            } else if (value instanceof Integer) {
                copy.putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                copy.putLong(name, (Long) value);
            } else if (value instanceof Double) {
                copy.putDouble(name, (Double) value);
            } else if (value instanceof Boolean) {
                copy.putBoolean(name, (Boolean) value);
            } else if (value instanceof String[]) {
                copy.putStringArray(name, (String[]) value);
            } else if (value instanceof int[]) {
                copy.putIntArray(name, (int[]) value);
            } else if (value instanceof long[]) {
                copy.putLongArray(name, (long[]) value);
            } else if (value instanceof double[]) {
                copy.putDoubleArray(name, (double[]) value);
            } else if (value instanceof boolean[]) {
                copy.putBooleanArray(name, (boolean[]) value);
            } else if (value instanceof PersistableBundle) {
                copy.putPersistableBundle(name, (PersistableBundle) value);
            }
        }
        target.putPersistableBundle(key, copy);
    }
}
