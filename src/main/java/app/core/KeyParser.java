/*
 * Turns a stored string back into a token for the owning cache's auth type, reversing KeyEncoder.
 * The string is split into subject, token text and expiry. A token is built only when all three
 * are non-blank; otherwise the result is null and the cache treats the entry as absent.
 */
package app.core;

import java.util.List;

import app.font.FontUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyParser extends Lambda implements Function1 {
    public final KeyCache owner;

    public KeyParser(KeyCache owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object s) {
        List chunks = FontUtils.splitToFixedSize(3, 6, (String) s, null);
        String subject = (String)chunks.get(0);
        String token = (String)chunks.get(1);
        String expiresAtStr = (String)chunks.get(2);
        AuthMethod type = owner.type;

        boolean has_subject = false;
        if (subject != null) {
            has_subject = !StringsKt.isBlank(subject);
        }
        if (has_subject) {
            boolean has_token = false;
            if (token != null) {
                has_token = !StringsKt.isBlank(token);
            }
            if (has_token) {
                boolean has_exp = false;
                if (expiresAtStr != null) {
                    has_exp = !StringsKt.isBlank(expiresAtStr);
                }
                if (has_exp) {
                    // The expiry must be decimal text for a long; any other text makes
                    // Long.parseLong throw NumberFormatException.
                    JwtToken parsed_key =
                        new JwtToken(
                            type,
                            subject,
                            token,
                            Long.parseLong(expiresAtStr)
                        );

                    return parsed_key;
                }
            }
        }
        return null;
    }
}
