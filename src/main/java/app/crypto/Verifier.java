package app.crypto;

import app.encoding.Encodings;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/**
 * What checks a JWT's RS256 signature (app.core.JwtToken): how key and signature text decode,
 * the public key, the charset of the signed "header.payload" text, and the SHA256withRSA
 * signature engine.
 */
public final class Verifier {
    public Encodings decoder = Encodings.BASE64;
    public PublicKey publicKey;
    public Charset charset = kotlin.text.Charsets.UTF_8;
    public final Signature signature;

    /** Throws when the platform has no SHA256withRSA engine. */
    public Verifier() throws GeneralSecurityException {
        this.signature = Signature.getInstance("SHA256withRSA");
    }
}
