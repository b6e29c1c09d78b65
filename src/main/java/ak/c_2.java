package ak;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * R8-merged helpers of several libraries (no public counterpart): d is the main thread as Hilt's
 * ThreadUtil caches it, i the SHA-256 digest of bytes, m Dagger's
 * Preconditions.checkNotNullFromProvides.
 */
public final class c_2 {
    /** The main thread, looked up once by the callers that check for it. */
    public static volatile Thread d;

    private c_2() {
    }

    /** The SHA-256 digest of bytes. */
    public static byte[] i(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T m(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
