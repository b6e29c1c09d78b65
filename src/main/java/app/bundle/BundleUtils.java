package app.bundle;

import android.os.BaseBundle;

import app.connect.TypedKey;
import app.font.FontUtils;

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
}
