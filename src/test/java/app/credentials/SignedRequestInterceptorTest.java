/*
 * Each test pushes a request through a real OkHttpClient. SignedRequestInterceptor runs first,
 * over a DefaultSignerChain made of a content-hash signer, a JWT-claim signer and a final signer
 * (HMAC or RSA). A second interceptor records the request as it leaves and answers 204 itself. The
 * test then rebuilds the expected hash, the canonical string and the signature with plain JDK
 * crypto and compares them with the captured headers. The canonical string puts the method, the
 * path, the two added headers and the lower-cased, sorted query on separate lines.
 */
package app.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.auth.Credentials;
import app.auth.CredentialsProvider;
import app.auth.CredentialsType;
import app.signing.ContentSha256Signer;
import app.signing.DefaultSignerChain;
import app.signing.HmacHeaderSigner;
import app.signing.JwtClaimSigner;
import app.auth.RequestSigner;
import app.signing.RsaSigner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/**
 * A request through SignedRequestInterceptor leaves with the content hash, the JWT claim and the
 * HMAC signature of the canonical request (method, path, both headers, sorted lower-case query).
 * The last interceptor answers instead of a server, so nothing goes on the network.
 */
public class SignedRequestInterceptorTest {

    /**
     * HMAC key handed to the provider's credentials; the test's own Mac must use the same UTF-8
     * bytes, or the header comparison fails.
     */
    private static final String SECRET = "0f1e2d3c4b5a";

    /**
     * The HMAC case: the provider is wrapped in HmacHeaderSigner, which becomes the last signer of
     * the chain.
     */
    private static Request send(Request request, CredentialsProvider provider) throws Exception {
        return send(request, new HmacHeaderSigner(provider));
    }

    private static Request send(Request request, RequestSigner signer) throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        // The final signer is placed after the hash and claim signers because the canonical string
        // the tests expect already contains both of those headers.
        DefaultSignerChain chain = new DefaultSignerChain(new ContentSha256Signer(), new JwtClaimSigner(), signer);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignedRequestInterceptor(chain))
                .addInterceptor(c -> {
                    sent.set(c.request());
                    return new Response.Builder().request(c.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content")
                            .body(ResponseBody.create("", null)).build();
                })
                .build();
        // execute is synchronous, so the captured request is set once it returns; close releases
        // the empty response body.
        client.newCall(request).execute().close();
        return sent.get();
    }

    /**
     * Credentials pass through unchanged, and null is allowed, which the last test uses to sign
     * without a key.
     */
    private static CredentialsProvider provider(Credentials credentials) {
        return new CredentialsProvider() {
            @Override
            public CredentialsType getType() {
                return CredentialsType.APP_INSTANCE;
            }

            @Override
            public Credentials getCredentials() {
                return credentials;
            }
        };
    }

    @Test
    public void signsHashClaimAndHmacOfTheCanonicalRequest() throws Exception {
        byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        // The query is unsorted and mixed-case on purpose: "b=1&A=2" must become "a=2&b=1" in the
        // canonical string.
        Request request = new Request.Builder().url("https://signer.example/api/appinstance/rotate?b=1&A=2")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();

        Request sent = send(request, provider(new Credentials("inst-1", SECRET, null)));

        // Content-Sha256 carries the Base64 of the raw 32-byte digest, not hex.
        String sha = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
        assertEquals(sha, sent.header("Content-Sha256"));
        String claim = new String(Base64.getDecoder().decode(sent.header("Api-Jwt-Claim")), StandardCharsets.UTF_8);
        // The decoded claim must be compact JSON with a numeric iat and a jti string of signed
        // digits, e.g. {"iat":5,"jti":"-42"}.
        assertTrue(claim, claim.matches("\\{\"iat\":\\d+,\"jti\":\"-?\\d+\"}"));
        // The claim goes into the canonical string exactly as sent, still Base64-encoded, not
        // decoded.
        String canonical = "POST\n/api/appinstance/rotate\ncontent-sha256=" + sha + "\napi-jwt-claim=" + sent.header("Api-Jwt-Claim") + "\na=2&b=1";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String hmac = Base64.getEncoder().encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
        // The header value is the credential id, a colon, then the Base64 HMAC.
        assertEquals("inst-1:" + hmac, sent.header("SSG-Instance-HMAC"));
        // Canonicalizing is only for signing; the URL that leaves keeps its original order and
        // case.
        assertEquals("https://signer.example/api/appinstance/rotate?b=1&A=2", sent.url().toString());
    }

    @Test
    public void rsaSignerSignsTheSameCanonicalRequestWithThePrivateKeySecret() throws Exception {
        // A fresh RSA pair each run; the private key's PKCS#8 encoding, in Base64, serves as the
        // credential secret.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").genKeyPair();
        String secret = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        // An empty PUT body with no media type, and a query "Z=9&y=8" that must canonicalize to
        // "y=8&z=9".
        Request request = new Request.Builder().url("https://gw.example/api/terminals/t1/ping?Z=9&y=8").put(RequestBody.create(new byte[0], null)).build();

        Request sent = send(request, new RsaSigner(provider(new Credentials("inst-9", secret, null))));

        // Hash and claim are read back from the sent headers, so only the signature itself is
        // checked here.
        String canonical = "PUT\n/api/terminals/t1/ping\ncontent-sha256=" + sent.header("Content-Sha256") + "\napi-jwt-claim="
                + sent.header("Api-Jwt-Claim") + "\ny=8&z=9";
        String header = sent.header("SSG-Instance-Signature");
        assertTrue(header, header.startsWith("inst-9:"));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(canonical.getBytes(StandardCharsets.UTF_8));
        // Verifying with the public half proves the signature came from the private key carried in
        // the secret.
        assertTrue(verifier.verify(Base64.getDecoder().decode(header.substring("inst-9:".length()))));
        // With RsaSigner as the last signer, no HMAC header is added.
        assertNull(sent.header("SSG-Instance-HMAC"));
    }

    @Test
    public void withoutCredentialsOnlyHashAndClaimAreAdded() throws Exception {
        // A bodiless GET whose provider returns null credentials.
        Request sent = send(new Request.Builder().url("https://signer.example/authentication/securerandom").build(), provider(null));

        // Without a body the hash header is the empty string, not the hash of zero bytes.
        assertEquals("", sent.header("Content-Sha256"));
        assertTrue(sent.header("Api-Jwt-Claim") != null);
        // With no credentials the final signer adds nothing, while the hash and claim are still
        // set.
        assertNull(sent.header("SSG-Instance-HMAC"));
    }
}
