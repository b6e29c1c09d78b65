/*
 * Shares one strong SecureRandom and fills byte or char arrays from it. Null arrays are ignored.
 */
package app.common2;

import java.security.SecureRandom;

public final class SecureRandoms {

    public static final SecureRandom RANDOM;

    static {
        try {
            RANDOM = SecureRandom.getInstanceStrong();
        } catch (Throwable thrown) {
            // If no strong algorithm is available, class initialization fails. The exception is
            // wrapped in ExceptionInInitializerError, so the first use of the class throws.
            throw rethrow(thrown);
        }
    }

    public static final void fillBytes(byte[] bytes) {
        if (bytes != null) {
            RANDOM.nextBytes(bytes);
        }
    }

    public static final void fillChars(char[] chars) {
        if (chars != null) {
            int length = chars.length;
            for (int i = 0; i < length; i++) {
                // nextInt(65535) yields 0 to 65534, so the char 0xFFFF is never produced.
                chars[i] = (char) RANDOM.nextInt(65535);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
