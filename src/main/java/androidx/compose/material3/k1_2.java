package androidx.compose.material3;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;

import memory.StrongCache;

/**
 * R8-merged helpers filed under androidx.compose.material3 (no library counterpart): the blank
 * tests of optional texts.
 */
public final class k1_2 {
    /** The strong cache that keeps nothing (Coil 1.x's EmptyStrongMemoryCache). */
    public static final StrongCache a = new StrongCache() {
        @Override
        public Bitmap get(String key) {
            return null;
        }

        @Override
        public void set(String key, Bitmap bitmap) {
            // Keeps nothing.
        }
    };

    private k1_2() {
    }

    /** Whether text is null or blank. */
    public static boolean f(String text) {
        return text == null || StringsKt.isBlank(text);
    }

    /** The default's text for a null or blank text, else null (the text itself is to be used). */
    public static String e(String text, Function0<?> defaultValue) {
        return f(text) ? String.valueOf(defaultValue.invoke()) : null;
    }
}
