/*
 * Builds a real Retrofit SignerApi over an OkHttp client whose only interceptor records each
 * request and returns the answer of a test-supplied Server, so no network is used. Each test seeds
 * a MemoryStore with stored or fallback credentials whose expiry is set relative to now. It then
 * checks how many calls the provider made, what it returned and what it stored.
 */
package app.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.auth.Credentials;

import com.squareup.moshi.Moshi;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import signer.SignerApi;

/**
 * Credentials due within a day are renewed at the signer server: a secure random, then a rotation
 * to a fresh RSA key signed with the old secret, whose answer carries the new secret encrypted with
 * that key. The last interceptor answers for the server.
 */
public class RemoteCredentialsProviderTest {

    /**
     * The test builds the HMAC key from the hex decoding of this text, so the provider must sign
     * with those bytes too.
     */
    private static final String OLD_SECRET = "0f302ba7fce5c04c";
    /**
     * Expiries are set 23, 25 or 72 hours ahead of now, so they fall on either side of the one-day
     * renewal threshold.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Shared by all of a test's calls, so its size is the number of requests the provider made.
     */
    private final List<Request> calls = new ArrayList<>();

    /**
     * The puts counter tells a store that was never written apart from one that was written with
     * null.
     */
    private static final class MemoryStore implements CredentialsStore {
        Credentials stored;
        Credentials fallback;
        int puts;

        @Override
        public Credentials get() {
            return stored;
        }

        @Override
        public void put(Credentials credentials) {
            stored = credentials;
            puts++;
        }

        @Override
        public Credentials getFallback() {
            return fallback;
        }

        @Override
        public void clear() {
            stored = null;
        }
    }

    private static Response answer(Request request, int code, String json) {
        // OkHttp's Response.Builder requires the request, protocol, code and message, so all are
        // set even though only the code and body matter.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("x")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** Answers for the signer server. */
    private interface Server {
        Response answer(Request request) throws Exception;
    }

    private RemoteCredentialsProvider provider(MemoryStore store, Server server) {
        // The interceptor never calls proceed, so every answer is produced here and the base URL
        // is never contacted.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            calls.add(chain.request());
            try {
                return server.answer(chain.request());
            } catch (Exception e) {
                // A fault inside the fake server fails the test instead of passing for an ordinary
                // I/O failure.
                throw new AssertionError(e);
            }
        }).build();
        SignerApi api = new Retrofit.Builder().baseUrl("https://signer.example/api/").client(client)
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build())).build().create(SignerApi.class);
        // The registration supplies the OS type, tenant id and hardware id that the rotation body
        // must echo.
        return new RemoteCredentialsProvider(new Registration("ANDROID", 42, "Pixel 8"), api, store);
    }

    @Test
    public void credentialsDueWithinADayAreRotatedToANewSecret() throws Exception {
        MemoryStore store = new MemoryStore();
        // The credentials expire in 23 hours, which is within a day, so renewal is due.
        store.stored = new Credentials("inst-1", OLD_SECRET, System.currentTimeMillis() + 23 * HOUR);
        long newExpiry = System.currentTimeMillis() + 72 * HOUR;
        Moshi moshi = new Moshi.Builder().build();

        Credentials renewed = provider(store, request -> {
            // The first call fetches the secure random; the answer is four fixed bytes,
            // base64-encoded.
            if (request.url().encodedPath().equals("/api/authentication/securerandom")) {
                return answer(request, 200, "{\"secureRandom\":\"" + Base64.getEncoder().encodeToString(new byte[] {5, 6, 7, 8}) + "\"}");
            }
            assertEquals("POST", request.method());
            assertEquals("/api/appinstance/rotate", request.url().encodedPath());
            Buffer body = new Buffer();
            request.body().writeTo(body);
            Map<?, ?> sent = moshi.adapter(Map.class).fromJson(body.readUtf8());
            // Moshi reads JSON numbers into a Map as doubles, hence 42.0 for tenant 42.
            assertEquals(42.0, sent.get("tenantId"));
            assertEquals("ANDROID", sent.get("osType"));
            assertEquals("Pixel 8", sent.get("hardwareId"));
            // This is the base64 X.509 public key the provider generated for this rotation.
            String publicKey = (String) sent.get("publicKeyBase64");
            // The signature must be the base64 of an HMAC-SHA256 over the key's base64 text, keyed
            // with the old secret's hex bytes.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HexFormat.of().parseHex(OLD_SECRET), "HmacSHA256"));
            assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(publicKey.getBytes(StandardCharsets.UTF_8))),
                    sent.get("publicKeySignature"));
            // The new secret is encrypted under the provider's key as the server would do it, so
            // the provider must decrypt it with its own private key.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("a1b2c3d4e5f6".getBytes(StandardCharsets.UTF_8)));
            // The expiry is sent as a plain epoch-milliseconds number.
            return answer(request, 200, "{\"appInstance\":{\"appInstanceId\":\"inst-2\",\"encryptedSecret\":\"" + encrypted
                    + "\",\"secretExpiresAt\":" + newExpiry + "}}");
        }).getCredentials();

        // Exactly two requests are made: the secure random, then the rotation.
        assertEquals(2, calls.size());
        assertEquals("inst-2", renewed.appInstanceId);
        assertEquals("a1b2c3d4e5f6", renewed.secret);
        assertEquals(Long.valueOf(newExpiry), renewed.expiresAt);
        // The same object that was returned is the one put in the store.
        assertSame(renewed, store.stored);
    }

    @Test
    public void credentialsValidBeyondADayAreUsedWithoutACall() throws Exception {
        MemoryStore store = new MemoryStore();
        // 25 hours left is beyond one day, so no renewal is due.
        store.stored = new Credentials("inst-1", OLD_SECRET, System.currentTimeMillis() + 25 * HOUR);

        Credentials credentials = provider(store, request -> {
            fail("no call expected");
            return null;
        }).getCredentials();

        // The stored object is returned as it is.
        assertSame(store.stored, credentials);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void failedRotationOfTheFallbackGivesNullAndStoresNothing() throws Exception {
        MemoryStore store = new MemoryStore();
        // Nothing is stored, only a fallback with no expiry, which the provider still tries to
        // rotate.
        store.fallback = new Credentials("factory", OLD_SECRET, null);

        // The secure random succeeds and the rotation answers 503.
        Credentials credentials = provider(store, request -> request.url().encodedPath().endsWith("securerandom")
                ? answer(request, 200, "{\"secureRandom\":\"AQID\"}")
                : answer(request, 503, "{}")).getCredentials();

        // A failed rotation yields null and leaves the store untouched: no put at all, not even
        // one of null.
        assertNull(credentials);
        assertEquals(2, calls.size());
        assertEquals(0, store.puts);
        assertNull(store.stored);
    }

    @Test
    public void nothingStoredAndNoFallbackMakesNoCall() throws Exception {
        // With neither stored nor fallback credentials there is nothing to rotate, so no request
        // is made.
        assertNull(provider(new MemoryStore(), request -> {
            fail("no call expected");
            return null;
        }).getCredentials());
    }
}
