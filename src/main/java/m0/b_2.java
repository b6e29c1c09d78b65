package m0;

import android.content.Intent;
import android.net.Uri;

import util.LocaleUtils;

/**
 * R8-merged helpers under the minified name the files use. o(intent) is the referrer of an
 * intent: the EXTRA_REFERRER Uri, else the EXTRA_REFERRER_NAME text parsed as a Uri, else null.
 * i(key) is the lookup form of a variable name, the one VariableMap keys its entries by.
 */
public final class b_2 {
    private b_2() {
    }

    public static Uri o(Intent intent) {
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrer != null) {
            return referrer;
        }
        String name = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        return name != null ? Uri.parse(name) : null;
    }

    public static String i(String key) {
        return LocaleUtils.normalizeKey(key);
    }
}
