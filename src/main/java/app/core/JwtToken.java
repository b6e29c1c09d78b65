/*
 * Keeps one RSA public key with its subject and expiry for an AuthMethod, and checks JWT
 * signatures against that key. The constructor parses the key from the encoded string passed as
 * token. If parsing fails, verifier stays null, failed is set and verify returns false. invalidate
 * clears every field, after which isExpired reports true and verify false. Equality and hashing
 * use only type and subject.
 */
package app.core;

import app.common2.Switchable;
import app.crypto.Verifier;
import app.encoding.Encodings;
import app.font.FontUtils;
import com.auth0.android.jwt.JWT;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class JwtToken implements Switchable {
    public final AuthMethod type;
    public volatile String subject;
    public volatile String token;
    public volatile Long expiresAt;
    public volatile Verifier verifier;
    public boolean failed;

    public JwtToken(AuthMethod type, String subject, String token, long expiresAt) {
        this.type = type;
        Verifier verifier;
        try {
            verifier = new Verifier();
            // The string is decoded with the Verifier's initial decoder. Decoder and charset are
            // switched only afterwards, and verify uses those later values for the signature and
            // the signing input.
            byte[] bs = verifier.decoder.decode(token);
            verifier.publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bs));
            verifier.decoder = Encodings.BASE64;
            verifier.charset = kotlin.text.Charsets.US_ASCII;
        } catch (GeneralSecurityException e) {
            verifier = null;
        }
        this.verifier = verifier;
        this.token = token;
        this.subject = subject;
        this.expiresAt = expiresAt;
        this.failed = this.verifier == null;
    }

    public static boolean isExpired(JwtToken jwt) {
        long currentTimeMillis = System.currentTimeMillis();
        Number expiresAt = jwt.expiresAt;
        // A null expiry, as after invalidate, counts as expired. For example, an expiresAt one
        // millisecond before now is expired, while one exactly at now is not.
        return expiresAt == null || expiresAt.longValue() < currentTimeMillis;
    }

    @Override
    public final boolean isEnabled() {
        // Reports the failed flag, which is true when the key did not parse or after invalidate.
        return this.failed;
    }

    // checks the signature over "header.payload" with the stored public key
    public final boolean verify(JWT signedToken) throws InvalidKeyException, SignatureException {
        List list = FontUtils.splitToFixedSize(3, 4, signedToken.toString(), ".");
        boolean valid = false;
        String header = (String) list.get(0);
        String payload = (String) list.get(1);
        // The volatile field is read once, so an invalidate running meanwhile cannot null it
        // between the check and its use.
        Verifier verifier = this.verifier;
        if (verifier != null) {
            String signingInput = androidx.activity.f_2.b(header, ".", payload);
            String signature = signedToken.getSignature();
            byte[] bs = verifier.decoder.decode(signature);
            byte[] bytes = signingInput.getBytes(verifier.charset);
            verifier.signature.initVerify(verifier.publicKey);
            verifier.signature.update(bytes);
            Boolean result = verifier.signature.verify(bs);
            if (result != null) {
                valid = result;
            }
        }
        return valid;
    }

    public final void invalidate() {
        this.failed = true;
        this.verifier = null;
        this.token = null;
        this.subject = null;
        this.expiresAt = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof JwtToken)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        AuthMethod authMethod = this.type;
        JwtToken other = (JwtToken) o;
        // Token string, expiry and verifier are ignored, so tokens with different keys but the
        // same type and subject compare equal. Two invalidated tokens of one type are equal too,
        // since both subjects are null.
        return authMethod == other.type && kotlin.jvm.internal.Intrinsics.areEqual(this.subject, other.subject);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.type, this.subject);
    }

    @Override
    public final String toString() {
        Object[] values = new Object[3];
        values[0] = this.type.ordinal();
        values[1] = null;
        TimeUnit unit = TimeUnit.MINUTES;
        long currentTimeMillis = System.currentTimeMillis();
        Number expiresAt = this.expiresAt;
        // Minutes left until expiry, truncated toward zero and negative once past. For example,
        // 150000 ms ahead gives 2, and no expiry gives 0.
        long duration = expiresAt != null ? expiresAt.longValue() - currentTimeMillis : 0L;
        values[2] = unit.convert(duration, TimeUnit.MILLISECONDS);
        return FontUtils.describeWithArgs(this, values, isExpired(this));
    }
}
