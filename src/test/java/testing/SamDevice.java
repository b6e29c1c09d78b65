package testing;

import android.content.Context;

import io.renbeza.sam.Client;
import io.renbeza.sam.SamState;
import io.renbeza.sam.Status;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Request;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's attestation library (the native "sam" library behind
 * io.renbeza.sam.Client), which Robolectric has not: the library counts as loaded, start opens an
 * attestation session and reports its states and session id through Client's NativeCallbacks,
 * and a token request answers through them with an RS256 JWT bound to its nonce, signed with the
 * attestation server's key, whose public half the backend serves (keyReply). Tests enable it with
 * {@code @Config(shadows = SamDevice.class)}.
 */
@Implements(Client.class)
public class SamDevice {
    /** The attestation server's signing key and its key id ("kid"), one per test run. */
    private static final KeyPair KEY = newKey();
    public static final String KID = "sam-" + UUID.randomUUID();
    /** How long a token the server issues is valid. */
    public static final long TOKEN_SECONDS = 600;

    /**
     * What the device's server answers the next starts and token requests with, in order (a
     * test's choice); an empty queue answers NONE, as a device in order does.
     */
    public static final Queue<Status> ANSWERS = new ConcurrentLinkedQueue<>();

    private Client.NativeCallbacks callbacks;
    private boolean started;
    private String sessionId;

    /** The library loaded: Client's static load is taken as done (LIBRARY_LOAD_FAILED stays false). */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void nativeSetLogger(Object logger, int level) {
    }

    @Implementation
    protected int nativeStart(Context context, String msisdn, Client.NativeCallbacks callbacks, String parameter) {
        Status answer = next();
        this.callbacks = callbacks;
        call("onStateChanged", SamState.SESSION_CREATION.ordinal(), Status.NONE.ordinal());
        if (answer != Status.NONE) {
            call("onStateChanged", SamState.IDLE.ordinal(), answer.ordinal());
            return answer.ordinal();
        }
        started = true;
        sessionId = UUID.randomUUID().toString();
        call("onSessionStateChanged", true, sessionId);
        call("onStateChanged", SamState.IDLE.ordinal(), Status.NONE.ordinal());
        return Status.NONE.ordinal();
    }

    @Implementation
    protected int nativeStop() {
        if (started) {
            started = false;
            call("onSessionStateChanged", false, sessionId);
            sessionId = null;
        }
        return Status.NONE.ordinal();
    }

    @Implementation
    protected boolean nativeGetStarted() {
        return started;
    }

    @Implementation
    protected boolean nativeGetReady() {
        return started && sessionId != null;
    }

    @Implementation
    protected boolean nativeCleanUpLogs() {
        return true;
    }

    /** A request outside a session is refused at once; otherwise the server's answer follows. */
    @Implementation
    protected int nativeGetAttestationToken(String nonce) {
        if (!started) {
            return Status.INVALID_SESSION.ordinal();
        }
        Status answer = next();
        call("onStateChanged", SamState.SENDING_REQUEST.ordinal(), Status.NONE.ordinal());
        call("onTokenResult", answer == Status.NONE ? token(nonce) : null, answer.ordinal());
        call("onStateChanged", SamState.IDLE.ordinal(), answer.ordinal());
        return Status.NONE.ordinal();
    }

    /** The backend's answer to GET public-keys/{kid} for the server's key id, null for any other call. */
    public static Object[] keyReply(Request request) {
        if (!request.url().encodedPath().endsWith("/public-keys/" + KID)) {
            return null;
        }
        return new Object[]{200, keyJson()};
    }

    /** The body of that answer: the server key's public half, valid for an hour. */
    public static String keyJson() {
        String key = Base64.getEncoder().encodeToString(KEY.getPublic().getEncoded());
        long expires = System.currentTimeMillis() + 3_600_000L;
        return "{\"publicKey\":\"" + key + "\",\"expiresAt\":" + expires + "}";
    }

    private static Status next() {
        Status answer = ANSWERS.poll();
        return answer != null ? answer : Status.NONE;
    }

    private String token(String nonce) {
        try {
            long now = System.currentTimeMillis() / 1000L;
            String header = new JSONObject().put("alg", "RS256").put("typ", "JWT").put("kid", KID).toString();
            String payload = new JSONObject().put("nonce", nonce).put("sid", sessionId).put("jti", UUID.randomUUID().toString())
                    .put("iat", now).put("exp", now + TOKEN_SECONDS).put("threatScore", 0).toString();
            String signed = part(header.getBytes(StandardCharsets.UTF_8)) + "." + part(payload.getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KEY.getPrivate());
            signature.update(signed.getBytes(StandardCharsets.US_ASCII));
            return signed + "." + part(signature.sign());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String part(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The library calls back into Client.NativeCallbacks' private methods, as JNI does. */
    private void call(String name, Object... args) {
        try {
            for (Method method : Client.NativeCallbacks.class.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    method.invoke(callbacks, args);
                    return;
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyPair newKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
