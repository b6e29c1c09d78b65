package app.hex;

/**
 * Hex text of key material and card data, as the backend requests carry it.
 */
public final class HexUtils {
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] LOWER = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    /**
     * Two digits per byte, upper case when asked; null stays null.
     */
    public static String toHex(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        char[] digits = upperCase ? UPPER : LOWER;
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            out[i * 2] = digits[b >>> 4];
            out[i * 2 + 1] = digits[b & 0x0F];
        }
        return new String(out);
    }

    /**
     * Reads hex text (either case) back into bytes. Text of odd length or with another character
     * is refused with IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + length);
        }
        byte[] out = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            out[i / 2] = (byte) ((digit(hex.charAt(i)) << 4) | digit(hex.charAt(i + 1)));
        }
        return out;
    }

    private static int digit(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return value;
    }
}
