package util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Locale helpers of the receipt templates.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Whether text in the locale runs right to left, as Android lays it out.
     */
    public static boolean isRightToLeft(Locale locale) {
        return locale != null && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The lookup form of a template variable name: trimmed and lower case, so "Amount " and
     * "amount" name the same variable.
     */
    public static String normalizeKey(String key) {
        return key == null ? null : key.trim().toLowerCase(Locale.ROOT);
    }
}
