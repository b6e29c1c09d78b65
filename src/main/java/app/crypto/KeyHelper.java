package app.crypto;

import codec.BaseEncoding;
import codec.Codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;

/**
 * The RSA key pair of this app instance and what the signer client does with it: SHA256withRSA
 * signatures (RsaSigner) and decrypting the secret the signer server encrypted with the public
 * key (RemoteCredentialsProvider). Binary values travel as base64 text in UTF-8.
 */
public final class KeyHelper {

    public final Codec codec = BaseEncoding.BASE64;
    public final Charset charset = StandardCharsets.UTF_8;
    public final Signature signature;
    public final Cipher cipher;
    public PublicKey publicKey;
    public PrivateKey privateKey;

    public KeyHelper() throws GeneralSecurityException {
        this.signature = Signature.getInstance("SHA256withRSA");
        this.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    /**
     * Decrypts base64 text encrypted with publicKey and returns it as text.
     */
    public String decrypt(String encrypted) throws GeneralSecurityException {
        synchronized (this.cipher) {
            this.cipher.init(Cipher.DECRYPT_MODE, this.privateKey);
            return new String(this.cipher.doFinal(this.codec.decode(encrypted)), this.charset);
        }
    }
}
