/*
 * Two tiers: getLocal tests for LOCAL, and toString gives the lowercase name under Locale.US, so
 * REMOTE prints as remote.
 */
package app.payment2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum Tier {
    LOCAL,
    REMOTE;

    public final boolean getLocal() {
        return this == LOCAL;
    }

    public String toString() {
        String lowerCase = name().toLowerCase(Locale.US);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
