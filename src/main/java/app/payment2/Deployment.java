/*
 * Deployment kinds, grouped by boolean membership tests whose groups overlap: POS is both app and
 * pos, BACKEND is both backend and renbeza, and CLOUD is both backend and pos. getTier maps POS,
 * POS_LINK, CLOUD and BACKEND to REMOTE and every other kind to LOCAL.
 */
package app.payment2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum Deployment {
    POS,
    POS_LINK,
    APP,
    CLOUD,
    BACKEND,
    SDK,
    /**
     * ANDROID is in none of the app, backend, pos or renbeza groups.
     */
    ANDROID;

    public final boolean getApp() {
        return this == APP || this == POS || this == POS_LINK;
    }

    public final boolean getBackend() {
        return this == CLOUD || this == BACKEND;
    }

    public final boolean getPos() {
        return this == POS || this == POS_LINK || this == CLOUD;
    }

    public final boolean getRenbeza() {
        return this == SDK || this == BACKEND;
    }

    public final Tier getTier() {
        return this == POS || this == POS_LINK || this == CLOUD || this == BACKEND ? Tier.REMOTE : Tier.LOCAL;
    }

    public String toString() {
        // Locale.US keeps the lowercase name independent of the device locale, so POS_LINK always
        // prints as pos_link.
        String lowerCase = name().toLowerCase(Locale.US);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
