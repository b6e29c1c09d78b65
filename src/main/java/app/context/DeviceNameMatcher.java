package app.context;

import android.os.Build;

/**
 * Stateless single-argument function; the shared INSTANCE can be reused because no state is kept
 * between calls.
 */
public final class DeviceNameMatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DeviceNameMatcher INSTANCE = new DeviceNameMatcher();

    public DeviceNameMatcher() {
        super(1);
    }

    // Checks the given text against the device manufacturer, brand and model, ignoring case.
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a String throws ClassCastException before any comparison.
        String result = (String) obj;
        return kotlin.text.StringsKt.contains(result, Build.MANUFACTURER, true) || kotlin.text.StringsKt.contains(result, Build.BRAND, true) || kotlin.text.StringsKt.contains(result, Build.MODEL, true);
    }
}
