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
}
