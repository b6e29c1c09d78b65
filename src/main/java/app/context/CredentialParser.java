package app.context;

import app.auth.Credentials;
import app.font.FontUtils;

/**
 * The stored form of the credential (LockController's credential property): app instance id,
 * secret and expiry joined with FontUtils.PART_SEPARATOR; CredentialFormatter reads it back.
 */
public final class CredentialParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CredentialParser INSTANCE = new CredentialParser();

    public CredentialParser() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Credentials credentials = (Credentials) obj;
        return FontUtils.joinWithSeparator(new Object[]{credentials.appInstanceId, credentials.secret, credentials.expiresAt});
    }
}
