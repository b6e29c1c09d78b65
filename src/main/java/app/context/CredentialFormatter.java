package app.context;

import app.auth.Credentials;
import app.font.FontUtils;

import java.util.List;

/**
 * Reads the CredentialParser form back: id, secret and expiry; an expiry written as "null" (or
 * missing) stays unknown.
 */
public final class CredentialFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CredentialFormatter INSTANCE = new CredentialFormatter();

    public CredentialFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List<String> parts = FontUtils.splitToFixedSize(3, 6, (String) obj, null);
        String expiry = parts.get(2);
        Long expiresAt = (expiry == null || expiry.equals("null")) ? null : Long.valueOf(expiry);
        return new Credentials(parts.get(0), parts.get(1), expiresAt);
    }
}
