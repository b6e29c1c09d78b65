/*
 * Serialises a token for preference storage by joining its subject, token text and expiry time. If
 * that fails, for instance on a null expiry, it stores the placeholder fields null, null, 0
 * instead of throwing.
 */
package app.core;

import app.font.FontUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyEncoder extends Lambda implements Function1 {
    public static final KeyEncoder INSTANCE = new KeyEncoder();

    public KeyEncoder() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        JwtToken key = (JwtToken) o;
        String encoded;

        try {
            encoded = FontUtils.joinWithSeparator(new Object[]{key.subject, key.token, key.expiresAt.longValue()});
        } catch (Exception e) {
            encoded = FontUtils.joinWithSeparator(new Object[]{null, null, 0});
        }

        return encoded;
    }
}
