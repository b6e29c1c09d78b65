package app.jwt;

import com.auth0.android.jwt.JWT;
import java.util.Date;
import java.util.Map;

/**
 * The SAM attestation token decoded by auth0 JWTDecode (TokenVerifier), with the parts the check
 * reads as fields: the header (its "kid") and the payload's expiry. Decoding fails with
 * JWT's DecodeException for a malformed token.
 */
public final class ParsedJwt extends tokens.TokenData {
    public final Map<String, String> header;
    public final Payload payload;

    public ParsedJwt(String token) {
        super(token);
        this.header = getHeader();
        this.payload = new Payload(this);
    }

    /** The registered claims of the payload the check reads. */
    public static final class Payload {
        /**
         * The "iat" claim, or null when the token has none: the age check is JWTDecode's
         * isExpired(leeway) with the server clock offset, whose upper bound is "exp" plus the
         * leeway (ResponseMappers.getDurationSince) and whose lower bound is "iat" less it.
         */
        public final Date issuedAt;

        public Payload(JWT jwt) {
            this.issuedAt = jwt.getIssuedAt();
        }
    }
}
