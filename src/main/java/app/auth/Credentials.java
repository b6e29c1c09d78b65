package app.auth;

/**
 * The credentials of this app instance at the signer server: its id, its secret (an HMAC key for
 * HmacHeaderSigner, a base64 PKCS#8 RSA key for RsaSigner) and when the secret expires (epoch
 * milliseconds, null when unknown).
 */
public final class Credentials {

    public final String appInstanceId;
    public final String secret;
    public final Long expiresAt;

    public Credentials(String appInstanceId, String secret, Long expiresAt) {
        this.appInstanceId = appInstanceId;
        this.secret = secret;
        this.expiresAt = expiresAt;
    }

    @Override
    public String toString() {
        // The secret never goes into the text.
        return "Credentials(" + appInstanceId + ", expiresAt=" + expiresAt + ")";
    }
}
